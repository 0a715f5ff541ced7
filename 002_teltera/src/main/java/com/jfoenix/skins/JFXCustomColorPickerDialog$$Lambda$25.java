/*
 * Consumer bound to one Color; for each object accepted it calls
 * JFXCustomColorPickerDialog._lambda$null$4 with that color and the object as a Node.
 */
package com.jfoenix.skins;

import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.paint.Color;

final class JFXCustomColorPickerDialog$$Lambda$25
        implements Consumer {
    /**
     * Set once in the constructor, so every accepted node is paired with the same Color.
     */
    private final Color color;

    private JFXCustomColorPickerDialog$$Lambda$25(Color color) {
        this.color = color;
    }

    private static Consumer of(Color color) {
        return new JFXCustomColorPickerDialog$$Lambda$25(color);
    }

    @Override
    public void accept(Object object) {
        JFXCustomColorPickerDialog._lambda$null$4(this.color, (Node) object);
    }

    public static Consumer lambdaFactory$(Color color) {
        return new JFXCustomColorPickerDialog$$Lambda$25(color);
    }
}

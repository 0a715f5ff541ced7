/*
 * Runnable that captures a JFXCustomColorPickerDialog, a StackPane, a JFXTabPane and three
 * JFXTextField values and, when run, calls the dialog's _lambda$new$22 with them.
 */
package com.jfoenix.skins;

import com.jfoenix.controls.JFXTabPane;
import com.jfoenix.controls.JFXTextField;

import javafx.scene.layout.StackPane;

final class JFXCustomColorPickerDialog$$Lambda$8
        implements Runnable {
    private final JFXCustomColorPickerDialog dialog;
    private final StackPane pane;
    private final JFXTabPane tabPane;
    private final JFXTextField firstField;
    private final JFXTextField secondField;
    private final JFXTextField thirdField;

    /**
     * Construction order is dialog, pane, tab pane, then the three fields; run forwards pane, tab
     * pane and fields in that same order, so callers of lambdaFactory$ must supply them in this
     * sequence.
     */
    private JFXCustomColorPickerDialog$$Lambda$8(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, StackPane stackPane, JFXTabPane jFXTabPane, JFXTextField jFXTextField, JFXTextField jFXTextField2, JFXTextField jFXTextField3) {
        this.dialog = jFXCustomColorPickerDialog;
        this.pane = stackPane;
        this.tabPane = jFXTabPane;
        this.firstField = jFXTextField;
        this.secondField = jFXTextField2;
        this.thirdField = jFXTextField3;
    }

    private static Runnable of(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, StackPane stackPane, JFXTabPane jFXTabPane, JFXTextField jFXTextField, JFXTextField jFXTextField2, JFXTextField jFXTextField3) {
        return new JFXCustomColorPickerDialog$$Lambda$8(jFXCustomColorPickerDialog, stackPane, jFXTabPane, jFXTextField, jFXTextField2, jFXTextField3);
    }

    @Override
    public void run() {
        // Nothing is evaluated when the Runnable is built; the target runs only when run is
        // called, sees the captured objects in their state at that moment, and any exception it
        // throws propagates.
        this.dialog._lambda$new$22(this.pane, this.tabPane, this.firstField, this.secondField, this.thirdField);
    }

    public static Runnable lambdaFactory$(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, StackPane stackPane, JFXTabPane jFXTabPane, JFXTextField jFXTextField, JFXTextField jFXTextField2, JFXTextField jFXTextField3) {
        return new JFXCustomColorPickerDialog$$Lambda$8(jFXCustomColorPickerDialog, stackPane, jFXTabPane, jFXTextField, jFXTextField2, jFXTextField3);
    }
}

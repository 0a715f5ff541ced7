/*
 * Event handler tied to one JFXCustomColorPickerDialog; each event is cast to ActionEvent and
 * passed to that dialog's _lambda$show$24.
 */
package com.jfoenix.skins;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class JFXCustomColorPickerDialog$$Lambda$9
        implements EventHandler {
    private final JFXCustomColorPickerDialog dialog;

    private JFXCustomColorPickerDialog$$Lambda$9(JFXCustomColorPickerDialog jFXCustomColorPickerDialog) {
        this.dialog = jFXCustomColorPickerDialog;
    }

    private static EventHandler of(JFXCustomColorPickerDialog jFXCustomColorPickerDialog) {
        return new JFXCustomColorPickerDialog$$Lambda$9(jFXCustomColorPickerDialog);
    }

    @Override
    public void handle(Event event) {
        // Only ActionEvent instances are accepted; another Event subtype causes ClassCastException
        // here before the dialog method runs.
        this.dialog._lambda$show$24((ActionEvent)event);
    }

    public static EventHandler lambdaFactory$(JFXCustomColorPickerDialog jFXCustomColorPickerDialog) {
        return new JFXCustomColorPickerDialog$$Lambda$9(jFXCustomColorPickerDialog);
    }
}

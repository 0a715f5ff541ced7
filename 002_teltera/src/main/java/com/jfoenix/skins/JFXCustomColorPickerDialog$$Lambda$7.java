/*
 * Change listener bound to a JFXCustomColorPickerDialog, a JFXTabPane and a StackPane; each change
 * calls the dialog's _lambda$new$14 with the tab pane, the pane, the observable and both values.
 */
package com.jfoenix.skins;

import com.jfoenix.controls.JFXTabPane;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.StackPane;

final class JFXCustomColorPickerDialog$$Lambda$7
        implements ChangeListener {
    private final JFXCustomColorPickerDialog dialog;
    private final JFXTabPane tabPane;
    private final StackPane pane;

    private JFXCustomColorPickerDialog$$Lambda$7(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTabPane jFXTabPane, StackPane stackPane) {
        this.dialog = jFXCustomColorPickerDialog;
        this.tabPane = jFXTabPane;
        this.pane = stackPane;
    }

    private static ChangeListener of(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTabPane jFXTabPane, StackPane stackPane) {
        return new JFXCustomColorPickerDialog$$Lambda$7(jFXCustomColorPickerDialog, jFXTabPane, stackPane);
    }

    @Override
    public void changed(ObservableValue observableValue, Object object, Object object2) {
        // Both values are cast to JFXCustomColorPicker.RecentColorPath, so the observed value must
        // be of that type or null; the first value is the old one and the second the new, as
        // ChangeListener defines them.
        this.dialog._lambda$new$14(this.tabPane, this.pane, observableValue, (JFXCustomColorPicker.RecentColorPath) object, (JFXCustomColorPicker.RecentColorPath) object2);
    }

    public static ChangeListener lambdaFactory$(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTabPane jFXTabPane, StackPane stackPane) {
        return new JFXCustomColorPickerDialog$$Lambda$7(jFXCustomColorPickerDialog, jFXTabPane, stackPane);
    }
}

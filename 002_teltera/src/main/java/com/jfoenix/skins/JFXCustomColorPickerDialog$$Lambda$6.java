/*
 * Change listener that keeps a JFXCustomColorPickerDialog, a JFXTabPane and three JFXTextField
 * values, and on every change forwards them with the observable and the old and new values to the
 * dialog's _lambda$new$10.
 */
package com.jfoenix.skins;

import com.jfoenix.controls.JFXTabPane;
import com.jfoenix.controls.JFXTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Background;

final class JFXCustomColorPickerDialog$$Lambda$6
        implements ChangeListener {
    private final JFXCustomColorPickerDialog dialog;
    private final JFXTabPane tabPane;
    /**
     * The three fields are passed on in the order they were captured, so lambdaFactory$ argument
     * order decides which field the target sees as first.
     */
    private final JFXTextField firstField;
    private final JFXTextField secondField;
    private final JFXTextField thirdField;

    private JFXCustomColorPickerDialog$$Lambda$6(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTabPane jFXTabPane, JFXTextField jFXTextField, JFXTextField jFXTextField2, JFXTextField jFXTextField3) {
        this.dialog = jFXCustomColorPickerDialog;
        this.tabPane = jFXTabPane;
        this.firstField = jFXTextField;
        this.secondField = jFXTextField2;
        this.thirdField = jFXTextField3;
    }

    private static ChangeListener of(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTabPane jFXTabPane, JFXTextField jFXTextField, JFXTextField jFXTextField2, JFXTextField jFXTextField3) {
        return new JFXCustomColorPickerDialog$$Lambda$6(jFXCustomColorPickerDialog, jFXTabPane, jFXTextField, jFXTextField2, jFXTextField3);
    }

    @Override
    public void changed(ObservableValue observableValue, Object object, Object object2) {
        // Old and new values are cast to Background, so the listener must be added to an
        // observable of Background; a null old or new value passes the cast as null, while any
        // other type throws ClassCastException.
        this.dialog._lambda$new$10(this.tabPane, this.firstField, this.secondField, this.thirdField, observableValue, (Background) object, (Background) object2);
    }

    public static ChangeListener lambdaFactory$(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTabPane jFXTabPane, JFXTextField jFXTextField, JFXTextField jFXTextField2, JFXTextField jFXTextField3) {
        return new JFXCustomColorPickerDialog$$Lambda$6(jFXCustomColorPickerDialog, jFXTabPane, jFXTextField, jFXTextField2, jFXTextField3);
    }
}

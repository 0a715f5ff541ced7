/*
 * Runnable that captures a JFXCustomColorPickerDialog with three JFXTextField and String pairs
 * and, when run, calls that dialog's instance method _lambda$null$9 with the pairs in order: first
 * field and text, then second, then third.
 */
package com.jfoenix.skins;

import com.jfoenix.controls.JFXTextField;

final class JFXCustomColorPickerDialog$$Lambda$23
        implements Runnable {
    private final JFXCustomColorPickerDialog dialog;
    private final JFXTextField firstField;
    /**
     * Each text is kept beside the field it was captured with; the constructor and run both keep
     * field, text order, so swapping arguments in lambdaFactory$ silently pairs a text with the
     * wrong field.
     */
    private final String firstText;
    private final JFXTextField secondField;
    private final String secondText;
    private final JFXTextField thirdField;
    private final String thirdText;

    private JFXCustomColorPickerDialog$$Lambda$23(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTextField jFXTextField, String string, JFXTextField jFXTextField2, String string2, JFXTextField jFXTextField3, String string3) {
        this.dialog = jFXCustomColorPickerDialog;
        this.firstField = jFXTextField;
        this.firstText = string;
        this.secondField = jFXTextField2;
        this.secondText = string2;
        this.thirdField = jFXTextField3;
        this.thirdText = string3;
    }

    private static Runnable of(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTextField jFXTextField, String string, JFXTextField jFXTextField2, String string2, JFXTextField jFXTextField3, String string3) {
        return new JFXCustomColorPickerDialog$$Lambda$23(jFXCustomColorPickerDialog, jFXTextField, string, jFXTextField2, string2, jFXTextField3, string3);
    }

    @Override
    public void run() {
        // run adds no handling: any unchecked exception from _lambda$null$9 propagates to whoever
        // runs this Runnable.
        this.dialog._lambda$null$9(this.firstField, this.firstText, this.secondField, this.secondText, this.thirdField, this.thirdText);
    }

    public static Runnable lambdaFactory$(JFXCustomColorPickerDialog jFXCustomColorPickerDialog, JFXTextField jFXTextField, String string, JFXTextField jFXTextField2, String string2, JFXTextField jFXTextField3, String string3) {
        return new JFXCustomColorPickerDialog$$Lambda$23(jFXCustomColorPickerDialog, jFXTextField, string, jFXTextField2, string2, jFXTextField3, string3);
    }
}

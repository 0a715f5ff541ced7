package controllers;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Counts how many watched Boolean values are true by adding one on each change to true and
 * subtracting one on each change to false. The count is exact only if every observable was false
 * when attached. For example, two changes to true and one to false give 1.
 */
class MyChangeListener implements ChangeListener<Boolean> {

    public IntegerProperty numSelected = new SimpleIntegerProperty(0);

    public MyChangeListener() {
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        if (newValue) {
            setValue(getValue() + 1);
        } else {
            setValue(getValue() - 1);
        }
    }

    public void setValue(int value) {
        numSelected.set(value);
    }

    public int getValue() {
        return numSelected.get();
    }

}

/*
 * Observable bean that pairs an AwesomeIcon value with a text label, each exposed as a JavaFX
 * property so views can bind to either one.
 */
package controllers;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Icon {

    private final ObjectProperty<AwesomeIcon> valueProperty = new SimpleObjectProperty<>();
    private final StringProperty textProperty = new SimpleStringProperty();

    public Icon() {
    }

    public AwesomeIcon getValue() {
        return valueProperty().get();
    }

    public void setValue(AwesomeIcon value) {
        valueProperty.set(value);
    }

    public ObjectProperty<AwesomeIcon> valueProperty() {
        return valueProperty;
    }

    public String getText() {
        return textProperty.get();
    }

    public void setText(String value) {
        textProperty.set(value);
    }

    public StringProperty textProperty() {
        return textProperty;
    }

    @Override
    public String toString() {
        // Joins icon and text with two spaces. For example, a value whose string is "X" and the
        // text "Open" give "X  Open", and unset text renders as "null".
        return valueProperty.getValue().toString() + "  " + textProperty.get();
    }

}

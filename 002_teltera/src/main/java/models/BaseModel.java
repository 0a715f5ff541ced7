/*
 * Wraps a name and two observable flags, selected and disabled, and hands them out as
 * ICheckboxCell properties so views can bind to them. Selected starts false, and disabled starts
 * as the inverse of isSelectable.
 */
package models;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleBooleanProperty;

import libs.layouts.ICheckboxCell;

/**
 * List and tree item behind domains, tasks and features. An item that is not selectable starts
 * disabled.
 */
public class BaseModel implements ICheckboxCell {

    private final ReadOnlyStringWrapper name;
    private final BooleanProperty selected;
    private final BooleanProperty disabled;

    public BaseModel(String name, boolean isSelectable) {
        this.name = new ReadOnlyStringWrapper(name);
        this.selected = new SimpleBooleanProperty(false);
        // The flag is inverted, so new BaseModel("x", false) starts with disabled true.
        this.disabled = new SimpleBooleanProperty(!isSelectable);
    }

    // region Getters and Setters

    @Override
    public BooleanProperty selectedProperty() {
        return selected;
    }

    @Override
    public ReadOnlyStringProperty nameProperty() {
        // Only the read-only view is returned, so callers can observe the name but never change
        // it.
        return name.getReadOnlyProperty();
    }

    @Override
    public BooleanProperty disabledProperty() {
        return disabled;
    }

    public String getName() {
        return name.get();
    }

    public boolean isSelected() {
        return selected.get();
    }

    public void setSelected(boolean isSelected) {
        selected.set(isSelected);
    }

    public boolean isDisabled() {
        return disabled.get();
    }

    // endregion Getters and Setters
}

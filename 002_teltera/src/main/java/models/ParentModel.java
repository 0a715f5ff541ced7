/*
 * Tri-state parent over a list of child models, as in a checkbox tree. The counts of enabled and
 * selected children are taken once at construction. Child listeners keep the selected count
 * current and set the parent's selected and indeterminate state, while the parent's listener
 * pushes its own new selection down to each enabled child. Two flags stop these listeners from
 * feeding back into each other.
 */
package models;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

public class ParentModel<T extends BaseModel> extends  BaseModel {

    private final ObservableList<T> children;
    /**
     * Fixed at construction; a child whose disabled state changes later is not recounted.
     */
    private final long availableChildCount;
    private long selectedChildCount;
    private final BooleanProperty indeterminate;
    private ChangeListener<? super Boolean> childSelectionListener;
    private WeakChangeListener<? super Boolean> weakChildSelectionListener;
    private boolean isChangeable;
    private boolean isChildrenChanging;

    private ChangeListener<? super Boolean> parentSelectionChangeListener;

    public ParentModel(String name, ObservableList<T> children) {
        super(name, true);
        this.children = children;
        isChangeable = true;
        isChildrenChanging = false;

        FilteredList<T> selectableChildren = children.filtered(t -> !t.isDisabled());
        FilteredList<T> selectedChildren = children.filtered(t -> !t.isDisabled() && t.isSelected());

        selectedChildCount = selectedChildren.size();
        availableChildCount = selectableChildren.size();

        initChildSelectionListeners();
        // Only children that are enabled at construction are watched.
        selectableChildren.forEach(child -> child.selectedProperty().addListener(weakChildSelectionListener));

        // With three enabled children and one of them selected, indeterminate starts true; with
        // none or all three selected, it starts false.
        indeterminate = new SimpleBooleanProperty(selectedChildCount != availableChildCount && selectedChildCount > 0);

        initParentSelectionListener();

        disabledProperty().set(selectableChildren.isEmpty());
        // Selected only when at least one child is enabled and every enabled child is selected;
        // the listener is added afterwards, so this value is not pushed down to the children.
        selectedProperty().set(!selectedChildren.isEmpty() && selectedChildCount == availableChildCount);
        selectedProperty().addListener(parentSelectionChangeListener);
    }

    /* *****************
     *
     * Misc
     *
     * ******************/

    private void initChildSelectionListeners() {
        childSelectionListener = (observable, oldValue, newValue) -> {
            // Marks the change as coming from a child, so the parent listener fired by the set
            // calls below does not push the value back down.
            isChildrenChanging = true;

            if (newValue) {
                selectedChildCount++;
            } else {
                selectedChildCount--;
            }

            // False while the parent is propagating: the count still updates, but the state is
            // left alone and the parent listener clears indeterminate afterwards.
            if (isChangeable) {

                indeterminate.set(false);

                if (selectedChildCount == availableChildCount && availableChildCount != 0) {
                    selectedProperty().set(true);
                } else {
                    selectedProperty().set(false);

                    if (selectedChildCount != 0) {
                        indeterminate.set(true);
                    }
                }
            }

            isChildrenChanging = false;
        };

        weakChildSelectionListener = new WeakChangeListener<>(childSelectionListener);
    }

    private void initParentSelectionListener() {
        parentSelectionChangeListener = (observable, oldValue, newValue) -> {
            // Parent set true with one of three children selected: the two child changes raise the
            // count to three without recomputing the parent's state.
            isChangeable = false;

            if (!isChildrenChanging) {
                children.filtered(t -> !t.isDisabled())
                        .forEach(child -> child.setSelected(newValue));
                indeterminate.set(false);
            }

            isChangeable = true;
        };
    }

    // region Getters and Setters

    public ObservableList<T> getChildren() {
        return children;
    }

    public BooleanProperty indeterminateProperty() {
        return indeterminate;
    }

    // endregion Getters and Setters

    // region toString
    @Override
    public String toString() {
        return String.format("%s", getName());
    }
    // endregion toString
}

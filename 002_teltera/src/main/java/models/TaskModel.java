/*
 * Wraps an engine Task for the UI together with its block id and domain name, and writes every
 * later change of the selected property back to the Task.
 */
package models;

import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;

import teltera.parser.task.Task;

public class TaskModel extends BaseModel {

    private final ReadOnlyIntegerWrapper blockId;
    private final ReadOnlyStringWrapper domainName;
    private Task task;

    private final WeakChangeListener<? super Boolean> weakSelectedPropertyListener;
    private final ChangeListener<? super Boolean> selectedPropertyListener;

    public TaskModel(Task task, int blockId, String domainName) {
        // The display name joins domain, block id and task name: domain "D", block 3 and task
        // "Load" give "D3: Load".
        super(domainName + blockId + ": " + task.getName(), task.isSelectable());

        this.blockId = new ReadOnlyIntegerWrapper(blockId);
        this.domainName = new ReadOnlyStringWrapper(domainName);
        this.task = task;
        // Shows the engine's selection (registering a block selects its tasks); set before the
        // listener is attached, so this does not write back into the task.
        selectedProperty().set(task.isSelected());

        // Held strongly in a field because the property keeps only the weak wrapper, so the
        // write-back lasts as long as this model.
        selectedPropertyListener = (observable, oldValue, newValue) -> this.task.setSelected(newValue);

        weakSelectedPropertyListener = new WeakChangeListener<>(selectedPropertyListener);
        selectedProperty().addListener(weakSelectedPropertyListener);
    }

    // region Getters and Setters

    public int getBlockId() {
        return blockId.get();
    }

    public String getDomainName() {
        return domainName.get();
    }

    public Task getTask() {
        return task;
    }

    public ReadOnlyIntegerProperty blockIdProperty() {
        // Only a read-only view is exposed, so callers can observe the block id but not change it.
        return blockId.getReadOnlyProperty();
    }

    // endregion Getters and Setters

    @Override
    public String toString() {
        return this.getName();
    }
}

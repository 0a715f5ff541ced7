package plugin.round1main.task;

/**
 * The <code>CheckboxTask</code> is the task, which contains checkbox input controls.
 */
public interface CheckboxTask {
}

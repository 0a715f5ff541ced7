package plugin.round1main.task;

/**
 * The <code>CheckboxTAOTask</code> is the task, which contains checkbox input controls.
 *
 */
public interface CheckboxTAOTask {
}

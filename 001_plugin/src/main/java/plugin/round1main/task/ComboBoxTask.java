package plugin.round1main.task;

/**
 * The <code>ComboBoxTask</code> is the task, which contains combo box input
 * controls.
 *
 */
public interface ComboBoxTask {
}

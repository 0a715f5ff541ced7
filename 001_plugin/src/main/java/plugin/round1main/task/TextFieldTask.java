package plugin.round1main.task;

/**
 * The <code>TextFieldTask</code> is the task, which implies user input
 * using text field.
 *
 */
public interface TextFieldTask {
}

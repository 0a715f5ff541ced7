package plugin.round1main.task;

/**
 * The <code>EmailSpecificTask</code> is the task, specific for email filter.
 *
 * @see EmailSpecific
 */
public interface EmailSpecificTask {
}

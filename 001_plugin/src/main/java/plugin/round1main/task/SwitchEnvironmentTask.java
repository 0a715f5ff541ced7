package plugin.round1main.task;

/**
 * The <code>SwitchEnvironmentTask</code> is the task, which implies that user
 * has some environment switching while doing some task.
 *
 */
public interface SwitchEnvironmentTask {
}

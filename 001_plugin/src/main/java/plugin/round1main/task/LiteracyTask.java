package plugin.round1main.task;

/**
 * The <code>LiteracyTask</code> is the literacy task. Each task,
 * associated with this interface, is a task on literacy.
 *
 * @see Domain
 */
public interface LiteracyTask {
}

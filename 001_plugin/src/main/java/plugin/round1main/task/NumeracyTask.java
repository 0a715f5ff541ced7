package plugin.round1main.task;

/**
 * The <code>NumeracyTask</code> is the numeracy task. Each task,
 * associated with this interface, is a task on numeracy.
 *
 * @see Domain
 */
public interface NumeracyTask {
}

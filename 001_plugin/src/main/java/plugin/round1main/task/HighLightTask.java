package plugin.round1main.task;

/**
 * The <code>HighLightTask</code> is the task, which contains highlighted
 * text parts.
 *
 */
public interface HighLightTask {
}

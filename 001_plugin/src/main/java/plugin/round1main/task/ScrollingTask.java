package plugin.round1main.task;

/**
 * The <code>ScrollingTask</code> is the task, which requires scrolling in
 * horizontal or vertical directions.
 *
 */
public interface ScrollingTask {
}

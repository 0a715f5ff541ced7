package plugin.round1main.task;

/**
 * The <code>ImageClickTask</code> is the task, which implies clicking on some
 * images.
 *
 */
public interface ImageClickTask {
}

package plugin.round1main.task;

/**
 * The <code>ClickOnLinkTask</code> is the task, which implies clicking on some
 * hyperlinks.
 *
 */
public interface ClickOnLinkTask {
}

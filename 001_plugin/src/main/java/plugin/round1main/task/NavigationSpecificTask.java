package plugin.round1main.task;

/**
 * The <code>NavigationSpecificTask</code> is the task, which has custom
 * navigations bar.
 *
 * @see NavigationSpecific
 */
public interface NavigationSpecificTask {
}

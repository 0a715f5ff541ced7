package plugin.round1main.task;

import teltera.parser.task.Task;

/**
 * The <code>Round1MainTask</code> is the base class for Main round domain
 * tasks.
 *
 * @see Task
 */
public abstract class Round1MainTask extends Task {

    /**
     * Initializes new instance of <code>Round1MainTask</code> using specified
     * name and raw name.
     *
     * @param name the name of task.
     * @param rawName the raw name of task.
     */
    protected Round1MainTask(String name, String rawName) {
        // name is the display label and rawName the item code, as in "CANCO - C306B110" and
        // "C306B110".
        super(name, rawName);
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Path001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Path001</code> task.
     */
    public Path001() {
        super("Path - Path001", "Path001");
    }
}

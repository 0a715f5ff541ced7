package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Package001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Package001</code> task.
     */
    public Package001() {
        super("Package - Package001", "Package001");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Watch601 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Watch601</code> task.
     */
    public Watch601() {
        super("Watch - Watch601", "Watch601");
    }
}

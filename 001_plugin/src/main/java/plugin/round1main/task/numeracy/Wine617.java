package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Wine617 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Wine617</code> task.
     */
    public Wine617() {
        super("Wine - Wine617", "Wine617");
    }
}

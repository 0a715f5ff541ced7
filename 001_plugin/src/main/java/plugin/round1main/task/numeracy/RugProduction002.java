package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class RugProduction002 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>RugProduction002</code> task.
     */
    public RugProduction002() {
        super("Rug Production - RugProduction002", "RugProduction002");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class SixPack607 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>SixPack607</code> task.
     */
    public SixPack607() {
        super("Six Pack - SixPack607", "SixPack607");
    }
}

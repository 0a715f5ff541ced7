package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class SixPack608 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>SixPack608</code> task.
     */
    public SixPack608() {
        super("Six Pack - SixPack608", "SixPack608");
    }
}

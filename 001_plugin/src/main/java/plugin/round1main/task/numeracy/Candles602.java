package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Candles602 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Candles602</code> task.
     */
    public Candles602() {
        super("Candles - Candles602", "Candles602");
    }
}

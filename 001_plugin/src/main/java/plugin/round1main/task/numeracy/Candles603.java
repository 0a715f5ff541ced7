package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Candles603 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Candles603</code> task.
     */
    public Candles603() {
        super("Candles - Candles603", "Candles603");
    }
}

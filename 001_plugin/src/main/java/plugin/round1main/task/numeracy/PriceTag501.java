package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class PriceTag501 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>PriceTag501</code> task.
     */
    public PriceTag501() {
        super("Price Tag - PriceTag501", "PriceTag501");
    }
}

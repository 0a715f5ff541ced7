package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class PriceTag502 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>PriceTag502</code> task.
     */
    public PriceTag502() {
        super("Price Tag - PriceTag502", "PriceTag502");
    }
}

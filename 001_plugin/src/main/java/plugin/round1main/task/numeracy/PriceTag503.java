package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class PriceTag503 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>PriceTag503</code> task.
     */
    public PriceTag503() {
        super("Price Tag - PriceTag503", "PriceTag503");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class GasGauge505 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>GasGauge505</code> task.
     */
    public GasGauge505() {
        super("Gas Gauge - GasGauge505", "GasGauge505");
    }
}

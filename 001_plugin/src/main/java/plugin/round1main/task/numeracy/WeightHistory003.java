package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class WeightHistory003 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>WeightHistory003</code> task.
     */
    public WeightHistory003() {
        super("Weight History - WeightHistory003", "WeightHistory003");
    }
}

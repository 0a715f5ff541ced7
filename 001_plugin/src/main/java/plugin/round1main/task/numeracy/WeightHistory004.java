package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class WeightHistory004 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>WeightHistory004</code> task.
     */
    public WeightHistory004() {
        super("Weight History - WeightHistory004", "WeightHistory004");
    }
}

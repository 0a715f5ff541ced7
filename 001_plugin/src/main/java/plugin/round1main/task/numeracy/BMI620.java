package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class BMI620 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>BMI620</code> task.
     */
    public BMI620() {
        super("BMI - BMI620", "BMI620");
    }
}

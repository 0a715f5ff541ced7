package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class BMI619 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>BMI619</code> task.
     */
    public BMI619() {
        super("BMI - BMI619", "BMI619");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class UrbanPopulation001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>UrbanPopulation001</code> task.
     */
    public UrbanPopulation001() {
        super("Urban Population - UrbanPopulation001", "UrbanPopulation001");
    }
}

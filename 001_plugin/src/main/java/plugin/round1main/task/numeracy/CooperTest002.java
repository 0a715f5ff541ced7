package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class CooperTest002 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>CooperTest002</code> task.
     */
    public CooperTest002() {
        super("Cooper Test - CooperTest002", "CooperTest002");
    }
}

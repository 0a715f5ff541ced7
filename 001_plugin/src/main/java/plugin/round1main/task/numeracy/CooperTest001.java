package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class CooperTest001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>CooperTest001</code> task.
     */
    public CooperTest001() {
        super("Cooper Test - CooperTest001", "CooperTest001");
    }
}

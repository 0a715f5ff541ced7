package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Solution509 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Solution509</code> task.
     */
    public Solution509() {
        super("Solution - Solution509", "Solution509");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Tree513 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Tree513</code> task.
     */
    public Tree513() {
        super("Tree - Tree513", "Tree513");
    }
}

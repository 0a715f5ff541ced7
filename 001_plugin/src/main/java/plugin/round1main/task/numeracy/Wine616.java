package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Wine616 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Wine616</code> task.
     */
    public Wine616() {
        super("Wine - Wine616", "Wine616");
    }
}

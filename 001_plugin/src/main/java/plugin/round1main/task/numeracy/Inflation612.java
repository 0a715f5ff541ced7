package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Inflation612 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Inflation612</code> task.
     */
    public Inflation612() {
        super("Inflation - Inflation612", "Inflation612");
    }
}

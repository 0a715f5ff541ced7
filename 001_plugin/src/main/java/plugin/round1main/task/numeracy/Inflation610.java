package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Inflation610 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Inflation610</code> task.
     */
    public Inflation610() {
        super("Inflation - Inflation610", "Inflation610");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Peanuts002 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Peanuts002</code> task.
     */
    public Peanuts002() {
        super("Peanuts - Peanuts002", "Peanuts002");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Peanuts001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Peanuts001</code> task.
     */
    public Peanuts001() {
        super("Peanuts - Peanuts001", "Peanuts001");
    }
}

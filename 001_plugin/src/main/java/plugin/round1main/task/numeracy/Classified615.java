package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Classified615 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Classified615</code> task.
     */
    public Classified615() {
        super("Classified - Classified615", "Classified615");
    }
}

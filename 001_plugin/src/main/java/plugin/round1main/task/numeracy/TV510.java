package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class TV510 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>TV510</code> task.
     */
    public TV510() {
        super("TV - TV510", "TV510");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Tiles609 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Tiles609</code> task.
     */
    public Tiles609() {
        super("Tiles - Tiles609", "Tiles609");
    }
}

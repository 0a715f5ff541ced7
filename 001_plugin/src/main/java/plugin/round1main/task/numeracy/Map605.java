package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Map605 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Map605</code> task.
     */
    public Map605() {
        super("Map - Map605", "Map605");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Map606 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Map606</code> task.
     */
    public Map606() {
        super("Map - Map606", "Map606");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class NZExports002 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>NZExports002</code> task.
     */
    public NZExports002() {
        super("NZ Exports - NZExports002", "NZExports002");
    }
}

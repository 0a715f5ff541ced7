package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class TempScale516 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>TempScale516</code> task.
     */
    public TempScale516() {
        super("Temp Scale - TempScale516", "TempScale516");
    }
}

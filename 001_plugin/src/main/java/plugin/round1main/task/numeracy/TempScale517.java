package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class TempScale517 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>TempScale517</code> task.
     */
    public TempScale517() {
        super("Temp Scale - TempScale517", "TempScale517");
    }
}

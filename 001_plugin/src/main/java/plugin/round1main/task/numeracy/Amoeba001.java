package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Amoeba001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Amoeba001</code> task.
     */
    public Amoeba001() {
        super("Amoeba - Amoeba001", "Amoeba001");
    }
}

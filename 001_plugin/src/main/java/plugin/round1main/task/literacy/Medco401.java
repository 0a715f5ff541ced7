package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class Medco401 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>Medco401</code> task.
     */
    public Medco401() {
        super("Medco - Medco401", "Medco401");
    }
}

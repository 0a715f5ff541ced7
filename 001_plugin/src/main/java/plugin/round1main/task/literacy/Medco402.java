package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class Medco402 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>Medco402</code> task.
     */
    public Medco402() {
        super("Medco - Medco402", "Medco402");
    }
}

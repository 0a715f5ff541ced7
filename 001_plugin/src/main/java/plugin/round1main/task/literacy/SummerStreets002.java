package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class SummerStreets002 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>SummerStreets002</code> task.
     */
    public SummerStreets002() {
        super("Summer Streets - SummerStreets002", "SummerStreets002");
    }
}

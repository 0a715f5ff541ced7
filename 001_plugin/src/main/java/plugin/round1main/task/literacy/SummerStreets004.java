package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class SummerStreets004 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>SummerStreets004</code> task.
     */
    public SummerStreets004() {
        super("Summer Streets - SummerStreets004", "SummerStreets004");
    }
}

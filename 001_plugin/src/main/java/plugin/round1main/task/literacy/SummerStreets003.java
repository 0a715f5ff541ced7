package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class SummerStreets003 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>SummerStreets003</code> task.
     */
    public SummerStreets003() {
        super("Summer Streets - SummerStreets003", "SummerStreets003");
    }
}

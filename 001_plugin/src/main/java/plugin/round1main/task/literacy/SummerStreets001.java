package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class SummerStreets001 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>SummerStreets001</code> task.
     */
    public SummerStreets001() {
        super("Summer Streets - SummerStreets001", "SummerStreets001");
    }
}

/*
 * Defines a main-round literacy task with highlighting; TimeForDecisionMaking's capability check
 * passes for it through the LiteracyTask marker.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class BalticStockMarket119 extends Round1MainTask implements LiteracyTask, HighLightTask {

    /**
     * Initializes new instance of the <code>BalticStockMarket119</code> task.
     */
    public BalticStockMarket119() {
        // The raw name matches the code in the display name.
        super("Baltic Stock Market - C308A119", "C308A119");
    }
}

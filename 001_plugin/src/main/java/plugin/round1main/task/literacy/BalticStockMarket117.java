/*
 * Defines a main-round literacy task answered by clicking images; LiteracyTask makes
 * TimeForDecisionMaking accept it through isAssignableFrom.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.ImageClickTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class BalticStockMarket117 extends Round1MainTask implements LiteracyTask, ImageClickTask {

    /**
     * Initializes new instance of the <code>BalticStockMarket117</code> task.
     */
    public BalticStockMarket117() {
        // The second argument repeats the code at the end of the first.
        super("Baltic Stock Market - C308A117", "C308A117");
    }
}

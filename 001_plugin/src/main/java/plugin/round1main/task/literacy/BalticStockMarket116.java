/*
 * Defines a main-round literacy task with highlighted text; its LiteracyTask marker lets
 * TimeForDecisionMaking extract a value for it.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class BalticStockMarket116 extends Round1MainTask implements LiteracyTask, HighLightTask {

    /**
     * Initializes new instance of the <code>BalticStockMarket116</code> task.
     */
    public BalticStockMarket116() {
        // The raw name is the item code that ends the display name.
        super("Baltic Stock Market - C308A116", "C308A116");
    }
}

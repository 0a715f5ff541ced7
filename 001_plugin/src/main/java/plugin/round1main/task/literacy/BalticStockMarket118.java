/*
 * Defines a main-round literacy task answered in a text field; being a LiteracyTask, it qualifies
 * for TimeForDecisionMaking.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.TextFieldTask;

public class BalticStockMarket118 extends Round1MainTask implements LiteracyTask, TextFieldTask {

    /**
     * Initializes new instance of the <code>BalticStockMarket118</code> task.
     */
    public BalticStockMarket118() {
        // Display name first, then the raw code that also ends it.
        super("Baltic Stock Market - C308A118", "C308A118");
    }
}

/*
 * Defines a main-round literacy task answered by image clicks; TimeForDecisionMaking accepts it
 * because it implements LiteracyTask.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.ImageClickTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class BalticStockMarket121 extends Round1MainTask implements LiteracyTask, ImageClickTask {

    /**
     * Initializes new instance of the <code>BalticStockMarket121</code> task.
     */
    public BalticStockMarket121() {
        // The raw name repeats the trailing code of the display name.
        super("Baltic Stock Market - C308A121", "C308A121");
    }
}

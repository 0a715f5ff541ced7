/*
 * Defines a main-round literacy task answered by image clicks; LiteracyTask makes
 * TimeForDecisionMaking extract for it.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.ImageClickTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class DutchWomen701 extends Round1MainTask implements LiteracyTask, ImageClickTask {

    /**
     * Initializes new instance of the <code>DutchWomen701</code> task.
     */
    public DutchWomen701() {
        // The raw name is the trailing code of the display name.
        super("Dutch Women - C311B701", "C311B701");
    }
}

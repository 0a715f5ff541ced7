/*
 * Defines a main-round literacy task with highlighting and scrolling; its markers pass the
 * capability checks of NumOfScrolling and TimeForDecisionMaking.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;

public class InternationalCalls414 extends Round1MainTask implements LiteracyTask, HighLightTask, ScrollingTask {

    /**
     * Initializes new instance of the <code>InternationalCalls414</code> task.
     */
    public InternationalCalls414() {
        // The second argument is the code shown at the display name's end.
        super("International Calls - C313A414", "C313A414");
    }
}

/*
 * Defines a main-round literacy task with highlighting and scrolling; ScrollingTask lets
 * NumOfScrolling count its ScrollbarLogEntry events, and LiteracyTask enables
 * TimeForDecisionMaking.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;

public class InternationalCalls410 extends Round1MainTask implements LiteracyTask, HighLightTask, ScrollingTask {

    /**
     * Initializes new instance of the <code>InternationalCalls410</code> task.
     */
    public InternationalCalls410() {
        // The raw name repeats the display name's code.
        super("International Calls - C313A410", "C313A410");
    }
}

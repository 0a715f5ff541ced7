/*
 * Defines a main-round literacy task with highlighting, scrolling and custom navigation;
 * ScrollingTask makes NumOfScrolling count its events whose value contains ScrollbarLogEntry.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;

public class CivilEngineering003 extends Round1MainTask implements LiteracyTask, HighLightTask,
        ScrollingTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>CivilEngineering003</code> task.
     */
    public CivilEngineering003() {
        // LiteracyTask also admits it to TimeForDecisionMaking; the raw name repeats the display
        // code.
        super("Civil Engineering - C318P003", "C318P003");
    }
}

/*
 * Defines a main-round literacy task with links, scrolling and custom navigation; ScrollingTask
 * makes NumOfScrolling count its events whose value contains ScrollbarLogEntry.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.ClickOnLinkTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;

public class CivilEngineering001 extends Round1MainTask implements LiteracyTask, ClickOnLinkTask,
        ScrollingTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>CivilEngineering001</code> task.
     */
    public CivilEngineering001() {
        // LiteracyTask also admits it to TimeForDecisionMaking; the raw name repeats the display
        // code.
        super("Civil Engineering - C318P001", "C318P001");
    }
}

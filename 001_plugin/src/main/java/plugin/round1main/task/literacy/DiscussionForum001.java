/*
 * Defines a main-round literacy task with checkboxes and scrolling, so both NumOfScrolling and
 * TimeForDecisionMaking accept it through isAssignableFrom checks on its markers.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.CheckboxTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;

public class DiscussionForum001 extends Round1MainTask implements LiteracyTask, CheckboxTask, ScrollingTask {

    /**
     * Initializes new instance of the <code>DiscussionForum001</code> task.
     */
    public DiscussionForum001() {
        // The raw name is the display name's code.
        super("Discussion forum - C320P001", "C320P001");
    }
}

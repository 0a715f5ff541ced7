/*
 * Defines a main-round literacy task with checkboxes and scrolling; ScrollingTask admits it to
 * NumOfScrolling and LiteracyTask admits it to TimeForDecisionMaking.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.CheckboxTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;

public class DiscussionForum003 extends Round1MainTask implements LiteracyTask, CheckboxTask, ScrollingTask {

    /**
     * Initializes new instance of the <code>DiscussionForum003</code> task.
     */
    public DiscussionForum003() {
        // The raw name repeats the code ending the display name.
        super("Discussion forum - C320P003", "C320P003");
    }
}

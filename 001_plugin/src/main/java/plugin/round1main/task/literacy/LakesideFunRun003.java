package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable; NavigationSpecificTask marks its web site.
 */
public class LakesideFunRun003 extends Round1MainTask implements LiteracyTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>LakesideFunRun003</code> task.
     */
    public LakesideFunRun003() {
        super("Lakeside Fun Run - LakesideFunRun003", "LakesideFunRun003");
    }
}

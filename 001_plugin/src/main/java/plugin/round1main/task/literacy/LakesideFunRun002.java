package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable; NavigationSpecificTask marks its web site.
 */
public class LakesideFunRun002 extends Round1MainTask implements LiteracyTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>LakesideFunRun002</code> task.
     */
    public LakesideFunRun002() {
        super("Lakeside Fun Run - LakesideFunRun002", "LakesideFunRun002");
    }
}

package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable; NavigationSpecificTask marks its web site.
 */
public class InternetPoll001 extends Round1MainTask implements LiteracyTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>InternetPoll001</code> task.
     */
    public InternetPoll001() {
        super("Internet Poll - InternetPoll001", "InternetPoll001");
    }
}

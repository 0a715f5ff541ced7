package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable; NavigationSpecificTask marks its web site.
 */
public class LibrarySearch003 extends Round1MainTask implements LiteracyTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>LibrarySearch003</code> task.
     */
    public LibrarySearch003() {
        super("Library Search - LibrarySearch003", "LibrarySearch003");
    }
}

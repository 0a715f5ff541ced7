package plugin.round1main.task.literacy;

import plugin.round1main.task.CheckboxTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable; CheckboxTask marks its check boxes; NavigationSpecificTask marks its web site.
 */
public class LibrarySearch005 extends Round1MainTask implements LiteracyTask, CheckboxTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>LibrarySearch005</code> task.
     */
    public LibrarySearch005() {
        super("Library Search - LibrarySearch005", "LibrarySearch005");
    }
}

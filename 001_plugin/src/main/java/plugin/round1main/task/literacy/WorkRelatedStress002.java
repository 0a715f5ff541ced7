package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable; NavigationSpecificTask marks its web site.
 */
public class WorkRelatedStress002 extends Round1MainTask implements LiteracyTask, NavigationSpecificTask {

    /**
     * Initializes new instance of the <code>WorkRelatedStress002</code> task.
     */
    public WorkRelatedStress002() {
        super("Work Related Stress - WorkRelatedStress002", "WorkRelatedStress002");
    }
}

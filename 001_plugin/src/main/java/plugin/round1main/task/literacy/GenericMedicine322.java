/*
 * Defines a main-round literacy task with highlighting; TimeForDecisionMaking's isAssignableFrom
 * check passes through LiteracyTask.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class GenericMedicine322 extends Round1MainTask implements LiteracyTask, HighLightTask {

    /**
     * Initializes new instance of the <code>GenericMedicine322</code> task.
     */
    public GenericMedicine322() {
        // The raw name is the code from the display name.
        super("Generic Medicines - C309A322", "C309A322");
    }
}

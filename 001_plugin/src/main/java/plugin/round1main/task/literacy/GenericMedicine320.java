/*
 * Defines a main-round literacy task answered by clicking images, which TimeForDecisionMaking
 * accepts because it implements LiteracyTask.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.ImageClickTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class GenericMedicine320 extends Round1MainTask implements LiteracyTask, ImageClickTask {

    /**
     * Initializes new instance of the <code>GenericMedicine320</code> task.
     */
    public GenericMedicine320() {
        // The second argument is the code from the display name.
        super("Generic Medicines - C309A320", "C309A320");
    }
}

/*
 * Defines a main-round literacy task with highlighted text; through LiteracyTask,
 * TimeForDecisionMaking reports a value for it.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class ContactEmployer710 extends Round1MainTask implements LiteracyTask, HighLightTask {

    /**
     * Initializes new instance of the <code>ContactEmployer710</code> task.
     */
    public ContactEmployer710() {
        // The raw name is the code that ends the display name.
        super("Contact Employer - C304B710", "C304B710");
    }
}

/*
 * Defines a main-round literacy task answered in a text field; its LiteracyTask marker qualifies
 * it for TimeForDecisionMaking.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.TextFieldTask;

public class GenericMedicine321 extends Round1MainTask implements LiteracyTask, TextFieldTask {

    /**
     * Initializes new instance of the <code>GenericMedicine321</code> task.
     */
    public GenericMedicine321() {
        // The raw name equals the code ending the display name.
        super("Generic Medicines - C309A321", "C309A321");
    }
}

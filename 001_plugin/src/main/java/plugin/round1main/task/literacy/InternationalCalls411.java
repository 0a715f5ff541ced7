/*
 * Defines a main-round literacy task with a text field and scrolling; NumOfScrolling and
 * TimeForDecisionMaking both accept it through its markers.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.ScrollingTask;
import plugin.round1main.task.TextFieldTask;

public class InternationalCalls411 extends Round1MainTask implements LiteracyTask, TextFieldTask, ScrollingTask {

    /**
     * Initializes new instance of the <code>InternationalCalls411</code> task.
     */
    public InternationalCalls411() {
        // The second argument is the code that ends the first.
        super("International Calls - C313A411", "C313A411");
    }
}

/*
 * Defines a main-round literacy task with highlighting; LiteracyTask lets TimeForDecisionMaking
 * extract for it.
 */
package plugin.round1main.task.literacy;

import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

public class Canco111 extends Round1MainTask implements LiteracyTask, HighLightTask {

    /**
     * Initializes new instance of the <code>Canco111</code> task.
     */
    public Canco111() {
        // The raw name is the code in the display name.
        super("CANCO - C306B111", "C306B111");
    }
}

package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class TMNAntiTheft215 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>TMNAntiTheft215</code> task.
     */
    public TMNAntiTheft215() {
        super("TMN Anti Theft - TMNAntiTheft215", "TMNAntiTheft215");
    }
}

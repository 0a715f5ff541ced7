package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class TMNAntiTheft218 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>TMNAntiTheft218</code> task.
     */
    public TMNAntiTheft218() {
        super("TMN Anti Theft - TMNAntiTheft218", "TMNAntiTheft218");
    }
}

package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class MexicanCities512 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>MexicanCities512</code> task.
     */
    public MexicanCities512() {
        super("Mexican Cities - MexicanCities512", "MexicanCities512");
    }
}

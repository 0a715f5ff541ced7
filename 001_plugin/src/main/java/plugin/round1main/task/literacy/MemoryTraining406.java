package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class MemoryTraining406 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>MemoryTraining406</code> task.
     */
    public MemoryTraining406() {
        super("Memory Training - MemoryTraining406", "MemoryTraining406");
    }
}

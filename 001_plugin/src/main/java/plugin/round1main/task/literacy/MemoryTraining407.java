package plugin.round1main.task.literacy;

import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * LiteracyTask makes TimeForDecisionMaking applicable.
 */
public class MemoryTraining407 extends Round1MainTask implements LiteracyTask {

    /**
     * Initializes new instance of the <code>MemoryTraining407</code> task.
     */
    public MemoryTraining407() {
        super("Memory Training - MemoryTraining407", "MemoryTraining407");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Photo508 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Photo508</code> task.
     */
    public Photo508() {
        super("Photo - Photo508", "Photo508");
    }
}

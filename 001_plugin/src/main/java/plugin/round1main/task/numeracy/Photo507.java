package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class Photo507 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>Photo507</code> task.
     */
    public Photo507() {
        super("Photo - Photo507", "Photo507");
    }
}

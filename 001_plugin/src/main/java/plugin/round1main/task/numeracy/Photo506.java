package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.TextFieldTask;

/**
 * NumeracyTask marks its domain; TextFieldTask marks its text fields.
 */
public class Photo506 extends Round1MainTask implements NumeracyTask, TextFieldTask {

    /**
     * Initializes new instance of the <code>Photo506</code> task.
     */
    public Photo506() {
        super("Photo - Photo506", "Photo506");
    }
}

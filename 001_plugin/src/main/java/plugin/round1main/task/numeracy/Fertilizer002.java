package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.TextFieldTask;

/**
 * NumeracyTask marks its domain; TextFieldTask marks its text fields.
 */
public class Fertilizer002 extends Round1MainTask implements NumeracyTask, TextFieldTask {

    /**
     * Initializes new instance of the <code>Fertilizer002</code> task.
     */
    public Fertilizer002() {
        super("Fertilizer - Fertilizer002", "Fertilizer002");
    }
}

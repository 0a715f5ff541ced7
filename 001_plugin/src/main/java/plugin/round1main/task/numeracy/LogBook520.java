package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class LogBook520 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>LogBook520</code> task.
     */
    public LogBook520() {
        super("Log Book - LogBook520", "LogBook520");
    }
}

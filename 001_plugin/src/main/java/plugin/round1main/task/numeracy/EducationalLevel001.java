package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class EducationalLevel001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>EducationalLevel001</code> task.
     */
    public EducationalLevel001() {
        super("Educational Level - EducationalLevel001", "EducationalLevel001");
    }
}

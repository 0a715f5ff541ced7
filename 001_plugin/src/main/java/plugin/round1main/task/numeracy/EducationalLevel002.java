package plugin.round1main.task.numeracy;

import plugin.round1main.task.CheckboxTAOTask;
import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain; CheckboxTAOTask marks its check boxes.
 */
public class EducationalLevel002 extends Round1MainTask implements NumeracyTask, CheckboxTAOTask {

    /**
     * Initializes new instance of the <code>EducationalLevel002</code> task.
     */
    public EducationalLevel002() {
        super("Educational Level - EducationalLevel002", "EducationalLevel002");
    }
}

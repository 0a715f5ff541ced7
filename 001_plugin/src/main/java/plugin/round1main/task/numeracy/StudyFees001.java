package plugin.round1main.task.numeracy;

import plugin.round1main.task.CheckboxTAOTask;
import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain; CheckboxTAOTask marks its check boxes.
 */
public class StudyFees001 extends Round1MainTask implements NumeracyTask, CheckboxTAOTask {

    /**
     * Initializes new instance of the <code>StudyFees001</code> task.
     */
    public StudyFees001() {
        super("Study Fees - StudyFees001", "StudyFees001");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class StudyFees002 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>StudyFees002</code> task.
     */
    public StudyFees002() {
        super("Study Fees - StudyFees002", "StudyFees002");
    }
}

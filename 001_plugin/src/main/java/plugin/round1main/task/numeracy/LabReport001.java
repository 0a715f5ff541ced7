package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class LabReport001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>LabReport001</code> task.
     */
    public LabReport001() {
        super("Lab Report - LabReport001", "LabReport001");
    }
}

package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class OrchestraTickets001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>OrchestraTickets001</code> task.
     */
    public OrchestraTickets001() {
        super("Orchestra Tickets - OrchestraTickets001", "OrchestraTickets001");
    }
}

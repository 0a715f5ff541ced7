package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class DioxinMOD518 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>DioxinMOD518</code> task.
     */
    public DioxinMOD518() {
        super("Dioxin MOD - DioxinMOD518", "DioxinMOD518");
    }
}

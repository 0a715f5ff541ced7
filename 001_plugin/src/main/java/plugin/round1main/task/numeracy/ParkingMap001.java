package plugin.round1main.task.numeracy;

import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.Round1MainTask;

/**
 * NumeracyTask marks its domain.
 */
public class ParkingMap001 extends Round1MainTask implements NumeracyTask {

    /**
     * Initializes new instance of the <code>ParkingMap001</code> task.
     */
    public ParkingMap001() {
        super("Parking Map - ParkingMap001", "ParkingMap001");
    }
}

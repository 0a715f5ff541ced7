package plugin.round1main.feature.specific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.Specific;
import plugin.round1main.task.SwitchEnvironmentTask;

/**
 * Reports the environments visited during a task as codes joined by '|', starting from the task's
 * initial environment, for example "WB|MC|WB".
 */
@SuppressWarnings("ALL")
public class SeqSwitchEnvironment extends Feature {
    /** Property key of the name of the <code>seq_switching_environment</code> feature */
    private static final String NAME_PROPERTY =
            "plugin.feature.SeqSwitchEnvironment.name";
    /** Property key of the raw name of the <code>seq_switching_environment</code> feature */
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.SeqSwitchEnvironment.rawname";
    /** Property key of the tooltip of the <code>seq_switching_environment</code> feature */
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.SeqSwitchEnvironment.tooltip";

    public SeqSwitchEnvironment() {
        super(Utils.getProperty(NAME_PROPERTY) == null ?
                        "Sequence of Switching Environment" :
                        Utils.getProperty(NAME_PROPERTY),
                1,
                Utils.getProperty(RAW_NAME_PROPERTY) == null ?
                        "seq_switching_environment" :
                        Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY) == null ?
                        "Reports the sequence of environment switching" :
                        Utils.getProperty(TOOLTIP_PROPERTY),
                Specific.class);
    }

    /**
     * Checks whether the feature can be extracted for the specified
     * clazz of task.
     *
     * @param taskClass class of task to check
     * @return true if the feature can be extracted for the specified
     * task
     */
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return SwitchEnvironmentTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts this feature for the specified clazz of task using
     * the specified events.
     *
     * @param taskClass class of task to extract from
     * @param events events to extract from
     */
    @Override
    protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
        if (events == null)
            return;
        String actualEnv = null;
        // initial environment of the task
        switch (taskClass.getSimpleName()) {
            case "CDTally":
                actualEnv = "environment=WB";
                break;
            case "LampReturn":
                actualEnv = "environment=WB";
                break;
            case "ClubMembership1":
                actualEnv = "environment=SS";
                break;
            case "ClubMembership2":
                actualEnv = "environment=MC";
                break;
            case "ClassAttendence":
                actualEnv = "environment=MC";
                break;
            case "MeetingRoom":
                actualEnv = "environment=MC";
                break;
        }
        // Only the code after '=' is kept, so "environment=MC" contributes "MC".
        values[0] = actualEnv.split("=")[1];
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            // Only ENVIRONMENT events can extend the sequence; all other event types are ignored.
            if (!r1Event.getType().equals("ENVIRONMENT"))
                continue;
            // Staying in the current environment is not a switch, so consecutive duplicates never
            // appear in the sequence.
            if (r1Event.getValue().equals(actualEnv))
                continue;
            String[] split = r1Event.getValue().split("=");
            values[0] += "|" + split[1];
            // Tracking the latest environment lets a return to an earlier one count again, as in
            // WB to MC to WB.
            actualEnv = r1Event.getValue();
        }
    }
}

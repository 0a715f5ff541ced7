package plugin.round1main.feature.specific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.Specific;
import plugin.round1main.task.SwitchEnvironmentTask;

/**
 * Counts environment switches from the pipe-separated sequence built by SeqSwitchEnvironment, so
 * both features apply to the same tasks.
 */
@SuppressWarnings("ALL")
public class NumSwitchEnvironment extends Feature {
    /** Property key of the name of the <code>num_switching_environment</code> feature */
    private static final String NAME_PROPERTY =
            "plugin.feature.NumSwitchEnvironment.name";
    /** Property key of the raw name of the <code>num_switching_environment</code> feature */
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.NumSwitchEnvironment.rawname";
    /** Property key of the tooltip of the <code>num_switching_environment</code> feature */
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.NumSwitchEnvironment.tooltip";


    /**
     * Static, so it is shared by all instances, and every constructor call replaces it with a
     * fresh SeqSwitchEnvironment.
     */
    private static SeqSwitchEnvironment seqSwitchEnvironment = null;

    public NumSwitchEnvironment() {
        super(Utils.getProperty(NAME_PROPERTY) == null ?
                        "Number of Switching Environment" :
                        Utils.getProperty(NAME_PROPERTY),
                1,
                Utils.getProperty(RAW_NAME_PROPERTY) == null ?
                        "num_switching_environment" :
                        Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY) == null ?
                        "Counts the number of environment switching" :
                        Utils.getProperty(TOOLTIP_PROPERTY),
                Specific.class);
        seqSwitchEnvironment = new SeqSwitchEnvironment();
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
        // The sequence feature must run on these events first so that getValues returns this
        // task's sequence.
        seqSwitchEnvironment.extract(taskClass, events);
        String[] sequence = seqSwitchEnvironment.getValues(taskClass, events);
        // Switches are one fewer than the visited environments. For example, "WB|MC|WB" splits
        // into 3 entries and gives 2, while a single "WB" gives 0.
        int freq = sequence[0].split("\\|").length;
        values[0] = freq == 0 ? "0" : Integer.toString(freq - 1);
    }
}

package plugin.round1main.feature.specific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.Specific;
import plugin.round1main.feature.general.ExtractGeneralTimesOnTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NumeracyTask;

/**
 * Time from the final response to the end of the task, minus time spent on other tasks. It is
 * offered only for numeracy and literacy tasks.
 */
@SuppressWarnings("ALL")
public class TimeForDecisionMaking extends Feature {
    /** Property key of the name of the <code>time_since_last_answer_interaction</code> feature */
    private static final String NAME_PROPERTY =
            "plugin.feature.TimeForDecisionMaking.name";
    /** Property key of the raw name of the <code>time_since_last_answer_interaction</code> feature */
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.TimeForDecisionMaking.rawname";
    /** Property key of the tooltip of the <code>time_since_last_answer_interaction</code> feature */
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.TimeForDecisionMaking.tooltip";

    /**
     * Helper features whose results are read after they run on the same events.
     */
    private FinalResponse finalResponse = new FinalResponse();

    private ExtractGeneralTimesOnTask times = new ExtractGeneralTimesOnTask();

    public TimeForDecisionMaking() {
        super(Utils.getProperty(NAME_PROPERTY) == null ?
                        "Time Since Last Answer Interaction" :
                        Utils.getProperty(NAME_PROPERTY),
                1,
                Utils.getProperty(RAW_NAME_PROPERTY) == null ?
                        "time_since_last_answer_interaction" :
                        Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY) == null ?
                        "Elapsed time between the timestamp of the final " +
                                "response and clicking the next button" :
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
        return NumeracyTask.class.isAssignableFrom(taskClass) ||
                LiteracyTask.class.isAssignableFrom(taskClass);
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
        long endTime = 0l, finalResponseTime = 0l;
        // Both helpers must extract from these events before their getters are read below.
        finalResponse.extract(taskClass, events);
        times.extract(taskClass, events);
        finalResponseTime = finalResponse.getFinalResponseTime();
        endTime = times.getEndTime();
        // The result is 0 when no final response was recorded, or when the end time minus
        // other-task time does not exceed it, so it never goes negative. For example, an end of
        // 50000, other-task time of 5000 and a response at 30000 give 15000.
        values[0] = Long.toString(finalResponseTime == 0l || endTime - times.getTimeOnOtherTask() <= finalResponseTime ? 0l :
                endTime - finalResponseTime - times.getTimeOnOtherTask());
    }
}

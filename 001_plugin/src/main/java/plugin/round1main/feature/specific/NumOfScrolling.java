package plugin.round1main.feature.specific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.Constants;
import plugin.round1main.feature.Specific;
import plugin.round1main.task.ScrollingTask;

/**
 * Scrolling feature, offered only for tasks that carry the ScrollingTask marker interface.
 */
@SuppressWarnings("ALL")
public class NumOfScrolling extends Feature {

    public NumOfScrolling() {
        super(Constants.NUMOFSCROLLING_NAME, 1, Constants.NUMOFSCROLLING_RAW_NAME, Constants.NUMOFSCROLLING_TOOLTIP,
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
        // isAssignableFrom also accepts subclasses of any class implementing ScrollingTask, not
        // only exact matches.
        return ScrollingTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts this feature for the specified clazz of task using
     * the specified events.
     *
     * @param taskClass class of task to extract from
     * @param events events to extract from
     */
     protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
        // A null event collection leaves the feature untouched.
        if (events == null)
            return;
        int numOfScrolling = 0;
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            if (r1Event.getValue().contains("ScrollbarLogEntry"))
                numOfScrolling++;
        }
        values[0] = "" + numOfScrolling;
    }
}

/*
 * Counts every page visit in a navigation task, repeats included, and stores it as a single string
 * value. It runs a SeqVisitedWebsites extraction on the events and returns 0 when the joined
 * sequence is NA or empty. Otherwise it counts the entries left after the WP, WB and MC keys are
 * removed.
 */
package plugin.round1main.feature.navigationspecific;

import java.util.Collection;
import java.util.LinkedList;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.NavigationSpecific;
import plugin.round1main.task.NavigationSpecificTask;

public class NumOfPageVisits extends Feature {
    private static final String NAME_PROPERTY =
            "plugin.feature.NumOfPageVisits.name";
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.NumOfPageVisits.rawname";
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.NumOfPageVisits.tooltip";

    /**
     * Static and shared by all instances; each constructor call replaces it.
     */
    private static SeqVisitedWebsites seqVisitedWebsites = null;
    /**
     * Constructor for this class.
     */
    public NumOfPageVisits() {
        super(Utils.getProperty(NAME_PROPERTY) == null ?
                        "Number of Page Visits" :
                        Utils.getProperty(NAME_PROPERTY),
                1, //number of values
                Utils.getProperty(RAW_NAME_PROPERTY) == null ?
                        "num_of_page_visits" :
                        Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY)== null ?
                        "The number of visited web pages" :
                        Utils.getProperty(TOOLTIP_PROPERTY), NavigationSpecific.class);
        seqVisitedWebsites = new SeqVisitedWebsites();

    }

    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return NavigationSpecificTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts the number of visited web pages in every task.
     *
     * @param taskClass the given task
     * @param events the recorded events
     */
    @Override
    protected void extract(Class<? extends Task> taskClass,
                           Collection<Event> events) {
        if (events == null) {
            return;
        }

        // Must come before getValues and getSequenceWithoutEnv, which both read what this call
        // stores.
        seqVisitedWebsites.extract(taskClass, events);
        String[] sequence = seqVisitedWebsites.getValues(taskClass, events);

        if(sequence[0].equals("NA") || sequence[0].equals("") || sequence[0].isEmpty()){
                values[0] = Integer.toString(0);
            return;
        }

        // Repeats are kept: a sequence A, WP, B, A gives the list A, B, A and a count of 3. A list
        // that is empty after filtering, for example when only WP entries were recorded, gives 0.
        LinkedList<String> items = seqVisitedWebsites.getSequenceWithoutEnv();
        values[0] = (items.isEmpty())? Integer.toString(0)
                : Integer.toString(items.size());
    }
}

/*
 * Counts how often a page already seen in the task is visited again, and stores the count as a
 * single string value. It runs a SeqVisitedWebsites extraction on the same events and checks the
 * joined sequence it produced for the error and empty cases. It then compares the length of the
 * filtered page list with the number of distinct pages in it.
 */
package plugin.round1main.feature.navigationspecific;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.NavigationSpecific;
import plugin.round1main.task.NavigationSpecificTask;

/**
 * Number of revisits of previously visited web pages within the task.
 *
 */
public class NumOfPageRevisits extends Feature {
    private static final String NAME_PROPERTY =
            "plugin.feature.NumOfPageRevisits.name";
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.NumOfPageRevisits.rawname";
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.NumOfPageRevisits.tooltip";

    /**
     * Static, so all instances share it and each constructor call replaces it with a fresh
     * SeqVisitedWebsites.
     */
    private static SeqVisitedWebsites seqVisitedWebsites = null;
    /**
     * Constructor for this class.
     */
    public NumOfPageRevisits() {
        super(Utils.getProperty(NAME_PROPERTY) == null ?
                        "Number of Page Revisits" :
                        Utils.getProperty(NAME_PROPERTY),
                1, //number of values
                Utils.getProperty(RAW_NAME_PROPERTY) == null ?
                        "num_of_page_revisits" :
                        Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY)== null ?
                        "How many times were previously visited webpages visited again" :
                        Utils.getProperty(TOOLTIP_PROPERTY), NavigationSpecific.class);
        seqVisitedWebsites = new SeqVisitedWebsites();

    }

    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return NavigationSpecificTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts the number of page revisits in every task.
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

        // extract must run before getValues and getSequenceWithoutEnv, since both read the result
        // of this call for the same events.
        seqVisitedWebsites.extract(taskClass, events);
        String[] sequence = seqVisitedWebsites.getValues(taskClass, events);

        if(sequence[0].equals("error")){
            values[0] = "error";
            return;
        }

        // An empty joined sequence yields 0 without building the filtered list.
        if(sequence[0].equals("NA") || sequence[0].equals("") || sequence[0].isEmpty()){
            values[0] = Integer.toString(0);
            return;
        }

        LinkedList<String> items = seqVisitedWebsites.getSequenceWithoutEnv();
        Set<String> filteredItems = new HashSet<String>(items);

        // Every entry after the first occurrence of a page counts as a revisit; for A, B, A, C, A
        // the list has 5 entries and 3 distinct pages, giving 5 - 3 = 2.
        values[0] = (filteredItems.isEmpty()) ? Integer.toString(0)
                : Integer.toString(items.size() - filteredItems.size());
    }
}

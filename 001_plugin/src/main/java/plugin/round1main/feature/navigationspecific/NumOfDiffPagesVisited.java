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
 * Number of different pages visited within the task is extracted.
 * Note that the feature SeqVisitedWebsites is extracted in each task
 * and its distinct entries are counted as the Page Visits.
 *
 */
public class NumOfDiffPagesVisited extends Feature {
    private static final String NAME_PROPERTY =
            "plugin.feature.NumOfDiffPagesVisited.name";
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.NumOfDiffPagesVisited.rawname";
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.NumOfDiffPagesVisited.tooltip";

    /**
     * The extractor is static, so all NumOfDiffPagesVisited instances share the one made by the
     * most recent constructor call.
     */
    private static SeqVisitedWebsites seqVisitedWebsites = null;

    /**
     * Constructor for this class.
     */
    public NumOfDiffPagesVisited() {
        super(Utils.getProperty(NAME_PROPERTY) == null
                        ? "Number of Different Page Visits"
                        : Utils.getProperty(NAME_PROPERTY),
                1, //number of values
                Utils.getProperty(RAW_NAME_PROPERTY) == null
                        ? "num_of_diff_visited_pages"
                        : Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY) == null ?
                        "The number of different web page visits" :
                        Utils.getProperty(TOOLTIP_PROPERTY), NavigationSpecific.class);
        seqVisitedWebsites = new SeqVisitedWebsites();

    }

    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return NavigationSpecificTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts the number of different visited web pages in every task.
     *
     * @param taskClass the given task
     * @param events    the recorded events
     */
    @Override
    protected void extract(Class<? extends Task> taskClass,
                           Collection<Event> events) {
        // Null events leave values[0] as it was.
        if (events == null) {
            return;
        }

        // extract must run first so that the sequence and the values read below come from these
        // events.
        seqVisitedWebsites.extract(taskClass, events);
        String[] sequence = seqVisitedWebsites.getValues(taskClass, events);

        // An "error" value from the extractor is passed on as the result instead of a count.
        if (sequence[0].equals("error")) {
            values[0] = "error";
            return;
        }
        LinkedList<String> items = seqVisitedWebsites.getSequenceWithoutEnv();
        Set<String> filteredItems = new HashSet<String>(items);

        // Counts distinct page keys after WP, WB and MC are removed, so A|B|A|WP gives 2. An empty
        // joined sequence gives 0.
        values[0] = (!filteredItems.isEmpty() && !sequence[0].equals(""))
                ? Integer.toString(filteredItems.size())
                : Integer.toString(0);
    }
}

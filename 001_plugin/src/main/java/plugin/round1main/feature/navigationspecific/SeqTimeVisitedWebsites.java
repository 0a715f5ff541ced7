/*
 * Stores the timestamps of the pages visited in a navigation task, in visit order and joined with
 * '|'. It leaves page detection to a SeqVisitedWebsites instance and reads that instance's pair
 * list directly after extracting.
 */
package plugin.round1main.feature.navigationspecific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;

import plugin.round1main.feature.Constants;
import plugin.round1main.feature.NavigationSpecific;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.task.NavigationSpecificTask;

/**
 * Timestamps of the visited web pages.
 *
 */
public class SeqTimeVisitedWebsites extends Feature {
    private SeqVisitedWebsites svw = new SeqVisitedWebsites();

    public SeqTimeVisitedWebsites() {
        // Name, raw name and tooltip come from Constants rather than from properties with
        // fallbacks.
        super(Constants.SEQTIMEVISITEDWEBPAGES_NAME, 1, Constants.SEQTIMEVISITEDWEBPAGES_RAW_NAME,
                Constants.SEQTIMEVISITEDWEBPAGES_TOOLTIP, NavigationSpecific.class);
    }

    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return NavigationSpecificTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Joins the timestamps of the visited web pages with '|'.
     *
     * @param taskClass the given task
     * @param events the recorded events
     */
    protected void extract(Class<? extends Task> taskClass,
                           Collection<Event> events) {
        if (events == null) {
            return;
        }

        // Recomputes the pair list for these events before it is read below.
        svw.extract(taskClass, events);

        StringBuffer sb = new StringBuffer();

        // Timestamps 1000, 4000 and 9000 become 1000|4000|9000; an empty pair list leaves the
        // value empty.
        for(Pair<String,Long> pair : svw.sequence){
            if(sb.length()==0){
                sb.append(pair.value);
            }else{
                sb.append("|").append(pair.value);
            }
        }
        values[0] = sb.toString();
    }
}

/*
 * Turns the timestamps of the visited pages into the time spent on each page, joined with '|'.
 * SeqVisitedWebsites supplies the ordered (page, timestamp) pairs. TimeOnTask and
 * ExtractGeneralTimesOnTask supply the task duration and start time used to close off the last
 * page. All three are extracted on the same events before any of their results are read.
 */
package plugin.round1main.feature.navigationspecific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.NavigationSpecific;
import plugin.round1main.feature.general.ExtractGeneralTimesOnTask;
import plugin.round1main.feature.general.TimeOnTask;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.task.NavigationSpecificTask;

/**
 * Time spent on each visited web page, separated by '|'.
 *
 */
public class SeqTimeSpentOnWebsites extends Feature {
    private static final String NAME_PROPERTY =
            "plugin.feature.SeqTimeSpentOnWebsites.name";
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.SeqTimeSpentOnWebsites.rawname";
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.SeqTimeSpentOnWebsites.tooltip";

    /**
     * Per-instance helpers whose state each extract call overwrites before it is read.
     */
    private SeqVisitedWebsites svw = new SeqVisitedWebsites();
    private TimeOnTask tot = new TimeOnTask();
    private ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
    /**
     * Constructor for this class.
     */
    public SeqTimeSpentOnWebsites() {
        super(Utils.getProperty(NAME_PROPERTY)== null
                        ? "Time-Sequence of Spent Time on Web Pages"
                        : Utils.getProperty(NAME_PROPERTY),
                1, //number of values
                Utils.getProperty(RAW_NAME_PROPERTY) == null
                        ? "seq_time_spent_on_web_pages"
                        : Utils.getProperty(RAW_NAME_PROPERTY),
                Utils.getProperty(TOOLTIP_PROPERTY)== null
                        ? "Time spent on visited web pages (in milliseconds)"
                        : Utils.getProperty(TOOLTIP_PROPERTY), NavigationSpecific.class);
    }

    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return NavigationSpecificTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts the time spent on each visited web page of a task.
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

        generalTOT.extract(taskClass,events);
        tot.extract(taskClass, events);
        svw.extract(taskClass, events);

        StringBuffer sb = new StringBuffer();
        long prev = 0;
        int idx = 0;
        // Each pair after the first adds the gap since the previous timestamp, so n pairs give n -
        // 1 gaps; the first pair only sets prev.
        for(Pair<String,Long> pair : svw.sequence){
            if(idx==1){
                sb.append(pair.value - prev);
            }else if(idx > 1){
                sb.append("|").append(pair.value - prev);
            }
            prev = pair.value;
            idx++;
        }

        // The last page is taken to run until the start time plus the time on task. With
        // timestamps 1000, 4000 and 9000, start 500 and time on task 12000, the output is
        // 3000|5000|3500. A single pair gives only this closing value, and no pairs give an empty
        // string.
        if (svw.sequence.size()>1) sb.append("|" + (tot.getTimeOnTask()-prev+generalTOT.getStartTime()));
        else  if (svw.sequence.size()>0) sb.append(tot.getTimeOnTask()-prev+generalTOT.getStartTime());

        values[0] = sb.toString();
    }
}

/*
 * Builds the ordered list of (page, timestamp) pairs for a navigation task and stores the page
 * keys joined with '|'. extract first cuts the events at the last NEXT_INQUIRY event. It then
 * picks a site-specific extractor by task class and keeps that extractor's result in the sequence
 * field. Other features in this package call extract and then read sequence or
 * getSequenceWithoutEnv, so those reads reflect the most recent extract call.
 */
package plugin.round1main.feature.navigationspecific;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.NavigationSpecific;
import plugin.round1main.feature.navigationspecific.websites.FootballTickets;
import plugin.round1main.feature.navigationspecific.websites.LiteracyWebSites;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.literacy.CivilEngineering001;
import plugin.round1main.task.literacy.CivilEngineering003;
import plugin.round1main.task.literacy.InternetPoll001;
import plugin.round1main.task.literacy.InternetPoll002;
import plugin.round1main.task.literacy.LakesideFunRun001;
import plugin.round1main.task.literacy.LakesideFunRun002;
import plugin.round1main.task.literacy.LakesideFunRun003;
import plugin.round1main.task.literacy.LakesideFunRun004;
import plugin.round1main.task.literacy.LakesideFunRun005;
import plugin.round1main.task.literacy.LibrarySearch002;
import plugin.round1main.task.literacy.LibrarySearch003;
import plugin.round1main.task.literacy.LibrarySearch004;
import plugin.round1main.task.literacy.LibrarySearch005;
import plugin.round1main.task.literacy.WorkRelatedStress002;
import plugin.round1main.task.literacy.WorkRelatedStress003;
import plugin.round1main.task.problem_solving.BookOrder;
import plugin.round1main.task.problem_solving.LampReturn;
import plugin.round1main.task.problem_solving.MeetingRoom;
import plugin.round1main.task.problem_solving.SprainedAnkle1;
import plugin.round1main.task.problem_solving.SprainedAnkle2;
import plugin.round1main.task.problem_solving.Tickets;

public class SeqVisitedWebsites extends Feature {
    private static final String NAME_PROPERTY =
            "plugin.feature.SeqVisitedWebpages.name";
    private static final String RAW_NAME_PROPERTY =
            "plugin.feature.SeqVisitedWebpages.rawname";
    private static final String TOOLTIP_PROPERTY =
            "plugin.feature.SeqVisitedWebpages.tooltip";

    /**
     * Ordered (page key, timestamp) pairs from the last extract call; null when the task class
     * matched no extractor. Protected so features in the same package can read it directly.
     */
    protected Collection<Pair<String,Long>> sequence;  

    /**
     * Constructor for this class.
     */
    public SeqVisitedWebsites() {
        super(Utils.getProperty(NAME_PROPERTY) == null ?
            "Sequence of Visited Web Pages" :
            Utils.getProperty(NAME_PROPERTY),
            1, //number of values
            Utils.getProperty(RAW_NAME_PROPERTY) == null ?
                "seq_visited_web_pages" :
                Utils.getProperty(RAW_NAME_PROPERTY),
            Utils.getProperty(TOOLTIP_PROPERTY)== null ?
                "The chronological order of web pages visited in an item" :
                Utils.getProperty(TOOLTIP_PROPERTY), NavigationSpecific.class);
    }

    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return NavigationSpecificTask.class.isAssignableFrom(taskClass);
    }

    /**
     * Extracts the visited webpages.
     * The web site extractor matching the given task class is instantiated
     * and applied to the events.
     *
     * @param taskClass the given task
     * @param events    the recorded events
     */
    @Override
    protected void extract(Class<? extends Task> taskClass,
                           Collection<Event> events) {
        // A null collection returns before any state changes, so sequence keeps the previous
        // call's pairs.
        if (events == null) {
            return;
        }

        //keep only events before the last NEXT_INQUIRY
        List<Event> eventList = (List<Event>)events;

        // Starts past the last element and walks backwards, so the first NEXT_INQUIRY found is the
        // last one in the list.
        ListIterator<Event> li = eventList.listIterator(eventList.size());
        while(li.hasPrevious()){
            Round1Event r1Event = (Round1Event)li.previous();
            // After previous() returns the match, nextIndex() is its index, so the sublist from
            // index 0 up to it leaves out the NEXT_INQUIRY event and all later ones; with five
            // events and the match at index 3, events 0 to 2 remain. subList is a view on the
            // original list. Without any NEXT_INQUIRY the full list is kept.
            if(r1Event.getType().equals("NEXT_INQUIRY")){
                //here trim the events
                events = eventList.subList(0,li.nextIndex());
                break;
            }
        }

        // Cleared first so that a task class with no matching branch leaves null rather than the
        // previous call's pairs.
        sequence = null;

        // The problem-solving branches form an else-if chain, so the first matching class wins;
        // each builds a new extractor with its own string argument.
        if(SprainedAnkle1.class.isAssignableFrom(taskClass)) {
            sequence = new plugin.round1main.feature.navigationspecific.websites.SprainedAnkle1("u06a_default").extract(events);
        }else if(SprainedAnkle2.class.isAssignableFrom(taskClass)){
            sequence = new plugin.round1main.feature.navigationspecific.websites.SprainedAnkle2("main").extract(events);
        }else if(Tickets.class.isAssignableFrom(taskClass)){
            sequence = new FootballTickets("main").extract(events);
        }else if(BookOrder.class.isAssignableFrom(taskClass)){
            sequence = new plugin.round1main.feature.navigationspecific.websites.BookOrder("main").extract(events);
        }else if(MeetingRoom.class.isAssignableFrom(taskClass)){
            sequence = new plugin.round1main.feature.navigationspecific.websites.MeetingRoom("main").extract(events);
        }else if(LampReturn.class.isAssignableFrom(taskClass)){
            sequence = new plugin.round1main.feature.navigationspecific.websites.LampReturn("main").extract(events);
        }else if(LiteracyTask.class.isAssignableFrom(taskClass)){  // literacy

            // Inside the literacy branch the checks are separate ifs, so if a class matched more
            // than one, the last assignment would win. A literacy task in none of these lists
            // leaves sequence null.
            if (LibrarySearch002.class.isAssignableFrom(taskClass) || LibrarySearch003.class.isAssignableFrom(taskClass)||
                LibrarySearch004.class.isAssignableFrom(taskClass) || LibrarySearch005.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("cbaPage_0").extract(events);
            }

            if (LakesideFunRun001.class.isAssignableFrom(taskClass) || LakesideFunRun003.class.isAssignableFrom(taskClass)||
                LakesideFunRun004.class.isAssignableFrom(taskClass) || LakesideFunRun005.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("cbaPage_5").extract(events);
            }

            if (LakesideFunRun002.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("Home_click").extract(events);
            }

            if (InternetPoll001.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("cbaPage_2").extract(events);
            }

            if (InternetPoll002.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("Question_click").extract(events);
            }

            if (CivilEngineering001.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("About_click_P001").extract(events);
            }

            if (CivilEngineering003.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("cbaPage_3").extract(events);
            }

            if (WorkRelatedStress002.class.isAssignableFrom(taskClass) || WorkRelatedStress003.class.isAssignableFrom(taskClass)){
                sequence = new LiteracyWebSites("cbaPage_6").extract(events);
            }
        }

        // With no pairs the method returns without writing values[0].
        if(sequence==null)
            return;

        //save output
        StringBuffer sb = new StringBuffer();
        // Keys are joined in visit order; for example, pairs for A, WP and B give A|WP|B.
        for(Pair<String,Long> pair : sequence){
            if(sb.length()==0){
                sb.append(pair.key);
            }else{
                sb.append("|").append(pair.key);
            }
        }

        values[0] = sb.toString();
    }

    /**
     * Returns the visited page keys without the WP, WB and MC entries.
     */
    public LinkedList<String> getSequenceWithoutEnv() {
        // Keeps the key order and drops every WP, WB and MC key, so A, WP, B, MC becomes A, B.
        // Needs a non-null sequence, so extract must already have matched an extractor.
        return sequence.stream()
                                    .map(t -> t.key)
                                    .filter(t->!t.equals("WP")&&!t.equals("WB")&&!t.equals("MC"))
                .collect(Collectors.toCollection(() -> new LinkedList<String>()));
    }
}

package plugin.round1main.run;

import java.util.Collection;
import java.util.LinkedList;

import teltera.parser.container.Event;
import teltera.parser.domain.Domain;
import teltera.parser.run.LDA;
import teltera.parser.task.Task;

import plugin.round1main.container.Round1Event;
import plugin.round1main.domain.Literacy;
import plugin.round1main.domain.Numeracy;
import plugin.round1main.domain.ProblemSolving;
import plugin.round1main.feature.EmailSpecific;
import plugin.round1main.feature.General;
import plugin.round1main.feature.NavigationSpecific;
import plugin.round1main.feature.Specific;

/**
 * The <code>Main round of TELTERA LDA</code> extends the main <code>LDA</code>
 * class and represents main round of the TELTERA LDA module.
 *
 */
public final class LDARound1Main extends LDA {


    /**
     * Initializes <code>Main round of TELTERA LDA</code>.
     */
    public LDARound1Main() {
        // Registers the feature extractor groups and domains that make up this study.
        super(
                /* STUDY NAME */
                "Round 1 - Main Study",
                /* FEATURE EXTRACTORS */
                new Class[] {
                        General.class,
                        Specific.class,
                        NavigationSpecific.class,
                        EmailSpecific.class
                },
                /* DOMAINS */
                new Domain[] {
                        new Literacy(),
                        new Numeracy(),
                        new ProblemSolving()
                }
        );
    }

    /**
     * Removes the time gap before each <code>gotoFrame</code> event: the
     * event gets the time of the preceding event and all following events
     * are shifted back by the same amount.
     *
     * @param taskClass task in which events have been recorded.
     * @param events the events of the task.
     *
     * @return Collection with the time-adjusted events.
     */
    @Override
    public Collection<Event> postProcess(Class<? extends Task> taskClass, Collection<Event> events) {
        LinkedList<Event> result = new LinkedList<Event>();
        // Null input yields an empty list, not null.
        if (events == null)
            return result;
        // diff persists across iterations, so every event after a gotoFrame is shifted until the
        // next gotoFrame recomputes it. Because the previous event is already shifted, earlier
        // gaps stay removed. For example, times 100, 500(goto), 600, 900(goto) become 100, 100,
        // 200, 200.
        long diff = 0l;
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            // A gotoFrame as the very first event has no predecessor and keeps its own time.
            if (r1Event.getType().equals("gotoFrame") && !result.isEmpty()) {
                Round1Event lastEvent = (Round1Event) result.getLast();
                diff = r1Event.getTime() - lastEvent.getTime();
            }
            result.add(new Round1Event(r1Event, r1Event.getTime() - diff));
        }
        return result;
    }

    /**
     * Returns the error filters of this study: events without a
     * <code>NEXT_INQUIRY</code> event are matched as
     * <code>next_inquiry_missing</code>.
     *
     * @return error filters of this study.
     *
     * @see ErrorFilter
     */
    @Override
    protected ErrorFilter[] getFilters() {
        return new ErrorFilter[] {
                new ErrorFilter("next_inquiry_missing") {
                    @Override
                    public boolean isMatch(Collection<Event> events) {
                        // A log matches when none of its events has type NEXT_INQUIRY; an empty
                        // log matches as well.
                        return !events.stream()
                                .map(e -> (Round1Event) e)
                                .anyMatch(e -> e.getType().equals("NEXT_INQUIRY"));
                    }
                }
        };
    }
}

/*
 * Derives three times from one item's events: the start, the latest end, and the time spent away
 * between an end and a re-entry. extract resets all three and then feeds every event through
 * nextEvent. Callers can instead feed events one at a time to read the totals so far.
 * Problem-solving tasks use START, RESTART and NEXT_INQUIRY; other tasks use entryPoint cba_events
 * and both NEXT_INQUIRY and PREVIOUS_INQUIRY.
 */
package plugin.round1main.feature.general;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.task.Task;

import plugin.round1main.container.Round1Event;
import plugin.round1main.task.ProblemSolvingTask;

public final class ExtractGeneralTimesOnTask {

	/**
	 * A startTime of -1 and an endTime of 0 mean that no start or no end has been seen yet.
	 */
	private long startTime = -1;
	private long endTime = 0;
	private long timeSub = 0;


	public long getStartTime(){
		return this.startTime;
	}

	public long getTimeOnOtherTask(){
		return this.timeSub;
	}

	public long getEndTime(){
		return this.endTime;
	}

	public void extract(Class<? extends Task> taskClass,
			Collection<Event> events) {
		startTime = -1;
		endTime = 0;
		timeSub = 0;

		if (events == null)
			return;
		for (Event event : events) {
			nextEvent(taskClass, (Round1Event) event);
		}
	}

	/**
	 * Takes the next event of an item of the given task class, as extract does for each.
	 */
	public void nextEvent(Class<? extends Task> taskClass, final Round1Event r1Event) {
		if(ProblemSolvingTask.class.isAssignableFrom(taskClass)){
			nextPSEvent(r1Event);
		}else{
			nextEvent(r1Event);
		}
	}

	private void nextPSEvent(final Round1Event event) {
		// The end is set only once a start exists and moves to each later NEXT_INQUIRY, while the
		// start keeps the first START or RESTART.
		if(startTime != -1 && event.getType().equals("NEXT_INQUIRY"))
			endTime = event.getTime();
		if(startTime == -1 && ((event.getType().equals("START")) || event.getType().equals("RESTART")))
			startTime = event.getTime();	
	}

	public void nextEvent(final Round1Event event) {
		if(startTime != -1 && (event.getType().equals("NEXT_INQUIRY") || event.getType().equals("PREVIOUS_INQUIRY")))
			this.endTime = event.getTime();
		// Each re-entry after an end adds the gap to timeSub. Example: an end at 5000 and an
		// entryPoint at 8000 add 3000. This check runs before the start check, so the first entry
		// adds nothing.
		if(endTime != 0 && event.getType().equals("cba_event") && event.getValue().contains("entryPoint"))
			this.timeSub += (event.getTime() - endTime);
		if(startTime == -1 && event.getType().equals("cba_event") && event.getValue().contains("entryPoint")){
			this.startTime = event.getTime();
		}
	}
}

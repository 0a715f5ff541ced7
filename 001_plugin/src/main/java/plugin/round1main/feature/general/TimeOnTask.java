/*
 * Computes time on task: from the item's start to its last NEXT_INQUIRY, minus the time spent away
 * before that inquiry. The start comes from a full pass of ExtractGeneralTimesOnTask, and a second
 * tracker follows the events step by step. Any BREAKOFF event makes the value "breakoff".
 */
package plugin.round1main.feature.general;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.General;
import plugin.round1main.task.Round1MainTask;

public class TimeOnTask extends Feature{
	private static final String NAME_PROPERTY = "plugin.feature.TimeOnTask.name";
	private static final String RAW_NAME_PROPERTY = "plugin.feature.TimeOnTask.rawname";
	private static final String TOOLTIP_PROPERTY = "plugin.feature.TimeOnTask.tooltip";
	private final ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
	private long timeOnTask;

	public TimeOnTask() {
		super(Utils.getProperty(NAME_PROPERTY) == null ? "Time on Task" : Utils
				.getProperty(NAME_PROPERTY), 1,
				Utils.getProperty(RAW_NAME_PROPERTY) == null ? "time_on_task" : Utils
						.getProperty(RAW_NAME_PROPERTY),
				Utils.getProperty(TOOLTIP_PROPERTY) == null ? "Elapsed time between loading the item" 
						+ " and clicking the next button on an item" : Utils
						.getProperty(TOOLTIP_PROPERTY), General.class);
	}

	@Override
	public boolean isCapableForTask(Class<? extends teltera.parser.task.Task> taskClass) {
		return Round1MainTask.class.isAssignableFrom(taskClass);
	}

	@Override
	public void extract(Class<? extends Task> taskClass,
			Collection<Event> events) {
		if (events == null)
			return;
		generalTOT.extract(taskClass, events);

		// timeFrom is -1 when no start was found; timeTo ends up as the last NEXT_INQUIRY, or -1
		// if there is none, and timeAway as the time spent away before it.
		long timeFrom = generalTOT.getStartTime(), timeTo = -1, timeAway = 0;
		// Kept separate from generalTOT so that timeAway counts only the absences before each
		// NEXT_INQUIRY, not those after it.
		ExtractGeneralTimesOnTask timesSoFar = new ExtractGeneralTimesOnTask();
		for (Event event : events) {
			Round1Event ev = (Round1Event) event;
			timesSoFar.nextEvent(taskClass, ev);
			if (ev.getType().equals("BREAKOFF")) {
				// Stops at once and leaves timeOnTask at its earlier value.
				this.values[0] = "breakoff";
				return;
			}else if(ev.getType().equals("NEXT_INQUIRY")){
				timeTo = ev.getTime();
				timeAway = timesSoFar.getTimeOnOtherTask();
			}
		}
		// Example: a start at 1000, the last NEXT_INQUIRY at 9000 and 2000 away give 6000.
		timeOnTask = (timeTo - timeFrom - timeAway);
		// A start with no NEXT_INQUIRY leaves timeTo at -1, which makes the result negative, so
		// the value becomes "error".
		if(timeOnTask < 0){
			values[0] = "error";
		}else{
			values[0] = "" + timeOnTask;
		}
	}

	/**
	 * @return the timeOnTask
	 */
	public final long getTimeOnTask() {
		// Holds the result of the last extract that reached the computation; null input or a
		// breakoff leaves the earlier result.
		return timeOnTask;
	}	
}

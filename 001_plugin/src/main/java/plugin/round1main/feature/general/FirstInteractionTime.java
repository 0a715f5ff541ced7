/*
 * Reports how long after an item starts the first real interaction happens, in the events' time
 * units. Problem-solving tasks count from the latest START or RESTART to the first non-service
 * event. Other tasks count from the entryPoint start to the first other event, minus the time
 * spent away from the item.
 */
package plugin.round1main.feature.general;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.General;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

public class FirstInteractionTime extends Feature{

	private static final String NAME_PROPERTY = "plugin.feature.FirstInteractionTime.name";
	private static final String RAW_NAME_PROPERTY = "plugin.feature.FirstInteractionTime.rawname";
	private static final String TOOLTIP_PROPERTY = "plugin.feature.FirstInteractionTime.tooltip";
	private ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
	

	public FirstInteractionTime() {
		super(Utils.getProperty(NAME_PROPERTY) == null ? "Time Till the First Interaction" : Utils
				.getProperty(NAME_PROPERTY), 1,
				Utils.getProperty(RAW_NAME_PROPERTY) == null ? "first_interaction_time"	: Utils
						.getProperty(RAW_NAME_PROPERTY),
				Utils.getProperty(TOOLTIP_PROPERTY) == null ? "Elapsed time before the first interaction on an item" : Utils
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
		// Falls back to "0" when no interaction is found, because both helpers then return 0.
		this.values[0] = "0";
		if(ProblemSolvingTask.class.isAssignableFrom(taskClass)){
			values[0] = Long.toString(getPSFirstInteractionTime(events));
		}else{
			values[0] = Long.toString(getNotPSFirstInteractionTime(events));
		}
	}

	private long getPSFirstInteractionTime(Collection<Event> events) {
		long startTime =-1;
		boolean nextPushed = false;
		boolean cancel = false;
		for (Event event : events) {
			Round1Event r1Event = (Round1Event) event;
			// A START or RESTART restarts the count and clears the next and cancel flags.
			if(r1Event.getType().equals("START")  || r1Event.getType().equals("RESTART")){
				startTime = r1Event.getTime();
				nextPushed = false;
				cancel = false;
			} else if(r1Event.getType().equals("NEXT_INQUIRY")){
				nextPushed = true;
			} else if(r1Event.getType().equals("CONFIRMATION_CLOSED") 
					&& r1Event.getValue().equals("action=CANCEL")){
				cancel = true;
			} else if(cancel && nextPushed && r1Event.getType().equals("DOACTION")){
				cancel = false;
				nextPushed = false;
			}else if(!nextPushed && startTime != -1 && !r1Event.getName().equals("service")){
				// Example: START at 1000 and a first non-service event at 1800 give 800.
				return r1Event.getTime() - startTime;
			}
		}
		return 0;
	}
	
	private long getNotPSFirstInteractionTime(Collection<Event> events) {
		long startTime = -1, nextInqTime = -1, actualStartTime = 0;
		boolean nextOrPrev = false;
		// A fresh tracker fed one event at a time makes the start and the time away reflect only
		// the events seen so far.
		generalTOT = new ExtractGeneralTimesOnTask();
		for (Event event : events) {
			Round1Event r1Event = (Round1Event) event;
			generalTOT.nextEvent(r1Event);
			startTime = generalTOT.getStartTime();
			if(r1Event.getType().equals("cba_event") && r1Event.getValue().contains("entryPoint")){
				actualStartTime = r1Event.getTime();
				nextOrPrev = false;
			}else if(r1Event.getType().equals("NEXT_INQUIRY") || r1Event.getType().equals("PREVIOUS_INQUIRY")){
				nextInqTime = r1Event.getTime();
				nextOrPrev = true;
			}else if(generalTOT.getStartTime() != -1 && actualStartTime > nextInqTime && !nextOrPrev){
				return (r1Event.getTime() - startTime) - generalTOT.getTimeOnOtherTask();
			}
		}
		return 0;
	}
	
}

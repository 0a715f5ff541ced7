/*
 * Counts how often a confirmation dialog was closed with cancel. The constructor takes its display
 * name, raw name and tooltip from properties, with built-in defaults, and files the feature under
 * Specific. Only ProblemSolvingTask and its subclasses are accepted. extract scans the events,
 * counts CONFIRMATION_CLOSED events whose value is exactly "action=CANCEL", and writes the count
 * as text into the first value slot.
 */
package plugin.round1main.feature.specific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.Specific;
import plugin.round1main.task.ProblemSolvingTask;

public class CancelNum extends Feature{

	private static final String NAME_PROPERTY = "plugin.feature.CancelNum.name";
	private static final String RAW_NAME_PROPERTY = "plugin.feature.CancelNum.rawname";
	private static final String TOOLTIP_PROPERTY = "plugin.feature.CancelNum.tooltip";
	
	public CancelNum() {
		// Each property is read twice, once for the null check and once for the value.
		super(	Utils.getProperty(NAME_PROPERTY)==null?
					"Number of Using Cancel Button":
					Utils.getProperty(NAME_PROPERTY),
				1,
				Utils.getProperty(RAW_NAME_PROPERTY)==null?
						"num_cancel":
						Utils.getProperty(RAW_NAME_PROPERTY),
				Utils.getProperty(TOOLTIP_PROPERTY)==null?
						"The number of cancel events in an item":
						Utils.getProperty(TOOLTIP_PROPERTY),
				Specific.class);
	}

	@Override
	public boolean isCapableForTask(Class<? extends Task> taskClass) {
		return ProblemSolvingTask.class.isAssignableFrom(taskClass);
	}

	@Override
	protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
		// With null events, values is left as it was rather than set to zero.
		if(events == null)
			return;
		int numOfCancel = 0;
		for(Event event: events){
			Round1Event r1Event = (Round1Event)event;
			if(r1Event.getType().equals("CONFIRMATION_CLOSED") && r1Event.getValue().equals("action=CANCEL")){
				numOfCancel++;
			}
		}
		// Three matching events, for example, store the string "3".
		values[0] = numOfCancel+"";
	}
	
	
}

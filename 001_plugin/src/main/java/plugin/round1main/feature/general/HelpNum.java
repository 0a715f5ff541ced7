/*
 * Counts the GET_HELP events in one item's event list and stores the count as the feature's single
 * value, for any Round1MainTask.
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

public class HelpNum extends Feature{

	private static final String NAME_PROPERTY = "plugin.feature.HelpNum.name";
	private static final String RAW_NAME_PROPERTY = "plugin.feature.HelpNum.rawname";
	private static final String TOOLTIP_PROPERTY = "plugin.feature.HelpNum.tooltip";

	public HelpNum() {
		super(Utils.getProperty(NAME_PROPERTY) == null ? "Number of Using Help Menu" : Utils
				.getProperty(NAME_PROPERTY), 1,
				Utils.getProperty(RAW_NAME_PROPERTY) == null ? "num_help" : Utils
						.getProperty(RAW_NAME_PROPERTY),
				Utils.getProperty(TOOLTIP_PROPERTY) == null ? "The number of help events in an item" : Utils
						.getProperty(TOOLTIP_PROPERTY), General.class);
	}

	@Override
	public boolean isCapableForTask(Class<? extends teltera.parser.task.Task> taskClass) {
		return Round1MainTask.class.isAssignableFrom(taskClass);
	}

	@Override
	protected void extract(Class<? extends teltera.parser.task.Task> taskClass,
			Collection<Event> events) {
		// Null events leave values[0] unchanged.
		if (events == null)
			return;
		int numOfHelps = 0;
		for (Event event : events) {
			// Every event is cast to Round1Event, so other event types would throw here.
			Round1Event r1Event = (Round1Event) event;
			if(r1Event.getType().equals("GET_HELP")){
				numOfHelps ++;
			}
		}
		// With no help events the value is "0".
		values[0] = "" + numOfHelps;
	}

}

/*
 * Overrides postProcess so that every event maps to item index 0, and reports a single error slot.
 */
package plugin.round1main.xml;

import java.util.Collection;
import java.util.LinkedList;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;

public class ParseRound1PSTaskXML extends ParseRound1TaskXML {

	@Override
	protected Collection<Integer> postProcess(Collection<Event> events) {

		Collection<Integer> indices = new LinkedList<Integer>();

		String error = null; // error key

		for (Event event : events) {
			Round1Event r1Event = (Round1Event) event;
			// A NaN time is stored as -1, so it counts as invalid rather than negative.
			if (r1Event.getName() == null || r1Event.getType() == null
					|| r1Event.getTime() == -1) {
				error = "invalid_event";
			} else {
				// negative time
				if (r1Event.getTime() < 0) {
					error = "negative_time";
				}
				// breakoff
				else if (r1Event.getType().equals("BREAKOFF")) {
					error = "breakoff";
				}
				// restart
				else if (r1Event.getType().equals("RESTART")) {
					error = "restart";
				}
			}

			indices.add(0);
		}

		// error is never reset, so the slot holds the latest key. For events [ok, BREAKOFF, ok]
		// the result is {"breakoff"}, and for no events it is {null}.
		this.errors = new String[] { error };

		return indices;
	}

}

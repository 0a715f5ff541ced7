/*
 * Builds the visited-page sequence for this task while tracking only the main page. START or
 * RESTART clears the list and records the main page at that time. A page-history event appends the
 * main page only when its id names the main page, with "unit21default" read as the main page, and
 * another id is last.
 */
package plugin.round1main.feature.navigationspecific.websites;

import java.util.Collection;
import java.util.LinkedList;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.feature.sequence.SequenceExtract;

public class FootballTickets extends SequenceExtract {

	public FootballTickets(String mainPage) {
		super(mainPage);
	}

	@Override
	public Collection<Pair<String, Long>> extract(Collection<Event> events) {
		//navigation requirements
		LinkedList<Pair<String,Long>> result = new LinkedList<>();
		for(Event event: events) {
			Round1Event r1Event = (Round1Event)event;
			if(r1Event.getType().equals("START") || r1Event.getType().equals("RESTART")) {
				result.clear();
				result.add(new Pair<>(mainPage,r1Event.getTime()));
			}
			// Reads the last entry, so a START or RESTART has to come first.
			if(r1Event.getType().contains("HISTORY_")) {
				String pageId = r1Event.getValue().split("=|\\|\\*")[1];
				if(pageId.equals("unit21default")) pageId = mainPage;
				if(!result.getLast().key.equals(pageId) && pageId.equals(mainPage)) result.add(new Pair<>(mainPage, r1Event.getTime()));
			}
		}
		return result;
	}

}

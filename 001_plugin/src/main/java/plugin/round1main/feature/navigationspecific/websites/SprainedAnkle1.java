/*
 * Turns an event log into a timed sequence of visited pages. A start or restart resets the path to
 * the main page, a text link appends a key built from its id and popup fields unless that key
 * repeats the last entry, and one specific closeWindow action returns to the main page. If nothing
 * was recorded, the main page is returned with time 0.
 */
package plugin.round1main.feature.navigationspecific.websites;

import java.util.Collection;
import java.util.LinkedList;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.feature.sequence.SequenceExtract;

public class SprainedAnkle1 extends SequenceExtract {
	
	public SprainedAnkle1(String mainPage) {
		super(mainPage);
	}
	
	@Override
	public Collection<Pair<String,Long>> extract(Collection<Event> events) {
		LinkedList<Pair<String,Long>> result = new LinkedList<Pair<String,Long>>();
		for(Event event: events){
			Round1Event r1Event = (Round1Event)event;
			if (r1Event.getType().equals("START") || r1Event.getType().equals("RESTART")) {
				result.clear();
				result.add(new Pair<String, Long>(mainPage, r1Event.getTime()));
			} else if (r1Event.getType().equals("TEXTLINK")) {
				// For a value such as "id=a|*x|*popup=b", fields 0 and 2 are split on "=" and
				// their right-hand parts joined, giving the key "ab".
				String [] splitValue = r1Event.getValue().split("\\|\\*");
				String [] id = splitValue[0].split("=");
				String [] popup = splitValue[2].split("=");	
				// getLast throws NoSuchElementException when the list is still empty, which
				// happens if a TEXTLINK comes before any START or RESTART.
				if (!result.getLast().key.equals(id[1]+popup[1] )) {
					result.add(new Pair<String, Long>(id[1]+popup[1], r1Event.getTime()));
				}
			} else if (r1Event.getType().equals("DOACTION")) {
				if (r1Event.getValue().equals("action=as://closeWindow(popupa1)")) {
					result.add(new Pair<String, Long>(mainPage, r1Event.getTime()));
				}
			}
		
		}
		if (result.isEmpty()) 
			result.add(new Pair<String, Long>(mainPage, 0L));
		
		return result;
	}
	
}

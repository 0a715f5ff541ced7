/*
 * Builds a timed page sequence that tracks popups as well as pages. A start or restart resets the
 * path to the main page and forgets all popups. History events append the page, or the popup still
 * recorded as open over it. Popup text links and one specific action open a popup and record in
 * openedPopup the last non-popup page it came from. A closeWindow action goes back to the page the
 * current popup was opened from and drops that pairing.
 */
package plugin.round1main.feature.navigationspecific.websites;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.feature.sequence.SequenceExtract;

public class SprainedAnkle2 extends SequenceExtract {
	
	public SprainedAnkle2(String mainPage) {
		super(mainPage);
	}
	
	@Override
	public Collection<Pair<String,Long>> extract(Collection<Event> events) {
		LinkedList<Pair<String,Long>> result = new LinkedList<Pair<String,Long>>();
		// maps the page a popup was opened from to that popup
		Map<String,String> openedPopup = new LinkedHashMap<String,String>();
		for(Event event: events){
			Round1Event r1Event = (Round1Event)event;
			if (r1Event.getType().equals("START") || r1Event.getType().equals("RESTART")) {
				// A restart discards the earlier path and popups, so only the last attempt remains.
				result.clear();
				result.add(new Pair<String,Long>(mainPage, r1Event.getTime()));
				openedPopup.clear();
			} else if (r1Event.getType().equals("HISTORY_ADD") || r1Event.getType().equals("HISTORY_BACK") || r1Event.getType().equals("HISTORY_NEXT")) {
				String [] value = r1Event.getValue().split("\\|\\*");
				String [] id = value[0].split("=");
				// The default page id is renamed to mainPage so it matches the entry added on
				// start and the popups opened from it.
				if ("unit06bdefault".equals(id[1])) 
					id[1] = mainPage;
				// A page with a recorded popup appends the popup instead, and this branch does not
				// skip repeats of the last entry.
				if (openedPopup.containsKey(id[1])) {
					result.add(new Pair<String,Long>(openedPopup.get(id[1]), r1Event.getTime()));
				} else {
					if (!result.getLast().key.equals(id[1])) {
						result.add(new Pair<String, Long>(id[1], r1Event.getTime()));
					}
				}
			} else if (r1Event.getType().equals("TEXTLINK") && r1Event.getValue().contains("_popup")) {
				String [] value = r1Event.getValue().split("\\|\\*");
				String [] id = value[0].split("=");
				String [] target = value[2].split("=");
				if (!result.getLast().key.equals(id[1]+target[1]) && !result.getLast().value.equals(id[1]+target[1])) {
					// Keying by the last non-popup page attributes a popup opened over another
					// popup to the underlying page, and a second popup from the same page replaces
					// the earlier mapping.
					openedPopup.put(getLastNotPopup(result).key, id[1]+target[1]);
					result.add(new Pair<String,Long>(id[1]+target[1], r1Event.getTime()));
				}
			} else if (r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("u06b_pg8_popup")) {
				if (!result.getLast().key.equals("u06b_pg8_popup")) {
					openedPopup.put(getLastNotPopup(result).key, "u06b_pg8_popup");
					result.add(new Pair<String,Long>("u06b_pg8_popup", r1Event.getTime()));
				}				
			} else if (r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("closeWindow")) {
				Pair<String,Long> lastItem = result.getLast();
				// Pairings are scanned in insertion order for the popup that is the current last
				// entry; if the last entry is no recorded popup, nothing is appended.
				for (Iterator<Map.Entry<String, String>> itr = openedPopup.entrySet().iterator(); itr.hasNext();) {
					Map.Entry<String, String> entry = itr.next();
					if (entry.getValue().equals(lastItem.key)) {
						result.add(new Pair<String,Long>(entry.getKey(), r1Event.getTime()));
						// The break right after removing through the map keeps the iterator from
						// advancing after the change, which would otherwise risk a
						// ConcurrentModificationException.
						openedPopup.remove(entry.getKey());
						break;
					}
				}
			}
		}
		if (result.isEmpty()) 
			result.add(new Pair<String,Long>(mainPage, 0L));
		return result;
	}

	// returns the last entry whose key is not a popup, or the first entry if there is none
	private Pair<String,Long> getLastNotPopup(Collection<Pair<String,Long>> c) {
		// next() is called before any hasNext() check, so the collection must not be empty; a key
		// counts as a popup if it contains "popup" anywhere.
		Iterator<Pair<String,Long>> itr = c.iterator();
		Pair<String,Long> lastElement = itr.next();
		Pair<String,Long> lastNotPopup = lastElement;
		while(itr.hasNext()) {
			lastElement = itr.next();
			if (!lastElement.key.contains("popup"))
				lastNotPopup = lastElement;
		}
		return lastNotPopup;
	}
	
}

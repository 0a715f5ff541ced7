/*
 * Rebuilds the sequence of pages, popups and environment switches visited in this task, each with
 * its entry time. One pass keeps the current page, an insertion-ordered map from popup id to its
 * owning page, and a flag set while outside the WB environment. START or RESTART resets all three
 * and seeds the list with the main page, which later getLast() calls rely on.
 */
package plugin.round1main.feature.navigationspecific.websites;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.feature.sequence.SequenceExtract;

public class LampReturn extends SequenceExtract {

	public LampReturn(String mainPage) {
		super(mainPage);
	}

	@Override
	public Collection<Pair<String, Long>> extract(Collection<Event> events) {
		//todo add read instructions first (? GoTo/skip/ direction list)		
		//navigation requirements
		LinkedList<Pair<String, Long>> result = new LinkedList<Pair<String,Long>>();
		Map<String, String> openedPopup = new LinkedHashMap<String, String>();
		String lastPageId = mainPage;
		boolean envSwitch = false;
		for(Event event: events) {
			Round1Event r1Event = (Round1Event)event;
			if(r1Event.getType().equals("START") || r1Event.getType().equals("RESTART")) {
				result.clear();
				result.add(new Pair<>(mainPage,r1Event.getTime()));
				openedPopup.clear();
				lastPageId = mainPage;
				envSwitch = false;
			}
			if(r1Event.getType().contains("HISTORY_")) { // todo HISTORY ADD
				// The second piece after splitting on "=" or "|*" is the page id; "unit23default"
				// counts as the main page.
				String pageId = r1Event.getValue().split("=|\\|\\*")[1];
				if(pageId.equals("unit23default")) pageId = mainPage;
				lastPageId = pageId;
				// A page with an open popup is recorded as that popup; if the popup is already
				// last, nothing is added.
				if(openedPopup.containsValue(lastPageId)) {
					String key = null;
					for(Map.Entry<String, String> e: openedPopup.entrySet()) {
						if(e.getValue().equals(lastPageId)) key = e.getKey();
					}
					if(key != null && !result.getLast().key.equals(key)) result.add(new Pair<>(key,r1Event.getTime()));
					else if(key == null && !result.getLast().key.equals(pageId)) result.add(new Pair<>(pageId, r1Event.getTime()));
				}	
				else if(!result.getLast().key.equals(pageId)) result.add(new Pair<>(pageId, r1Event.getTime()));
			}
			if(r1Event.getType().equals("TEXTLINK") && r1Event.getValue().endsWith("_popup")) {
				String popupId = r1Event.getValue().split("=|\\|\\*")[1] + "_popup";
				if(!openedPopup.containsKey(popupId)) {
					// An id already registered is ignored, so a repeat click adds nothing until a
					// close removes it.
					openedPopup.put(popupId, lastPageId);
					if(!result.getLast().key.equals(popupId)) result.add(new Pair<>(popupId,r1Event.getTime()));
				}
			}
			else if(r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("closeWindow(popup1)")) {
				// Drops every popup of the current page and appends the page even if it is already
				// last.
				openedPopup.values().removeAll(Collections.singleton(lastPageId));
				result.add(new Pair<>(lastPageId,r1Event.getTime()));
			}
			//WHy popup1 not closed?
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().equals("id=u023_pg12_txt6")) {
				if(!result.getLast().key.equals("u023_pg12_txt6_popup")) result.add(new Pair<>("u023_pg12_txt6_popup", r1Event.getTime()));
				// These two popups are tied to fixed pages, not the current one; their return
				// buttons append that page unconditionally and drop the popup.
				openedPopup.put("u023_pg12_txt6_popup", "unit23page12");
			}
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().equals("id=u023_popup2_txt4")) {
				result.add(new Pair<>("unit23page12",r1Event.getTime()));
				openedPopup.remove("u023_pg12_txt6_popup");
			}
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().equals("id=u023_pg2_txt22")) {
				if(!result.getLast().key.equals("u023_pg2_txt22_popup")) result.add(new Pair<>("u023_pg2_txt22_popup", r1Event.getTime()));
				openedPopup.put("u023_pg2_txt22_popup", "unit23page2");
			}
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().equals("id=u023_popup3_txt4")) {
				result.add(new Pair<>("unit23page2",r1Event.getTime()));
				openedPopup.remove("u023_pg2_txt22_popup");
			}
			else if(r1Event.getType().equals("ENVIRONMENT") && !r1Event.getValue().contains("WB")) {
				// Any non-WB environment is logged as "MC" unless "MC" is already last. The flag
				// makes the next WB event re-append the page that was current before leaving, e.g.
				// [unit23page2, MC, unit23page2], while a WB event with the flag clear changes
				// nothing.
				envSwitch = true;
				if(!result.getLast().key.equals("MC")) result.add(new Pair<>("MC",r1Event.getTime()));
			}
			else if(envSwitch && r1Event.getType().equals("ENVIRONMENT") && r1Event.getValue().contains("WB")) {
				result.add(new Pair<>(lastPageId,r1Event.getTime()));
				envSwitch = false;
			}
		}
		// Empty only when no START or RESTART seeded it and no other branch appended; the main
		// page is then returned with time 0.
		if(result.isEmpty()) result.add(new Pair<>(mainPage,0L));
		return result;
	}

}

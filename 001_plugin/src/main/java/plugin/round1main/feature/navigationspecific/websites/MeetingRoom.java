/*
 * Rebuilds the sequence of pages, popups and environments visited in this task with their entry
 * times. The list stays empty until the first WB ENVIRONMENT event records the main page. Other
 * environments append their name and set a flag, so the next WB event returns to the last real
 * page. History, home and close events move between pages and two button-opened popups, tracked in
 * a map from popup id to page.
 */
package plugin.round1main.feature.navigationspecific.websites;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.feature.sequence.SequenceExtract;

public class MeetingRoom extends SequenceExtract {

	public MeetingRoom(String mainPage) {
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
			// 1st. Environment Switch (MC/WP->WB) 
			if(r1Event.getType().equals("ENVIRONMENT") && r1Event.getValue().contains("WB") && result.isEmpty()) {
				result.add(new Pair<>(mainPage, r1Event.getTime()));
			}
			else if(r1Event.getType().equals("ENVIRONMENT") && !r1Event.getValue().contains("WB")) {
				envSwitch = true;
				// The environment name is the text after "="; it is appended only once the list
				// has started and when it is not already last.
				String[] env = r1Event.getValue().split("=");
				if(!result.isEmpty() && !result.getLast().key.equals(env[1])) result.add(new Pair<>(env[1], r1Event.getTime()));
			}
			else if(envSwitch && r1Event.getType().equals("ENVIRONMENT") && r1Event.getValue().contains("WB")) {
				result.add(new Pair<>(getLastPageBeforeSwitch(result), r1Event.getTime()));
				envSwitch = false;
			}
			// 2nd. Normal PageSwitch
			else if(r1Event.getType().contains("HISTORY_") && r1Event.getValue().contains("unit02default")) { // todo HISTORY ADD
				String pageId = r1Event.getValue().split("=|\\|\\*")[1];
				if(pageId.equals("unit02default")) pageId = mainPage;
				lastPageId = pageId;
				if(!result.getLast().key.equals(mainPage) && pageId.equals(mainPage)) result.add(new Pair<>(mainPage, r1Event.getTime()));		
			}
			else if(r1Event.getType().equals("HOME_TOOLBAR") && !result.getLast().key.equals(mainPage)) {
				result.add(new Pair<>(mainPage, r1Event.getTime()));
			} // todo why not happens
			else if(r1Event.getType().equals("HISTORY_ADD") || r1Event.getType().equals("HISTORY_BACK") || r1Event.getType().equals("HISTORY_NEXT")) { // mainPage: preview
				String pageId = r1Event.getValue().split("=|\\|\\*")[1];
				lastPageId = pageId;
				// A page with an open popup is shown as its last-registered popup, unless that
				// popup is already last.
				if(openedPopup.containsValue(pageId)) {
					String key = null;
					for(Map.Entry<String, String> e: openedPopup.entrySet()) {
						if(e.getValue().equals(pageId)) key = e.getKey();
					}
					if(key != null && !result.getLast().key.equals(key)) result.add(new Pair<>(key,r1Event.getTime()));
					else if(key == null && !result.getLast().key.equals(lastPageId)) result.add(new Pair<>(lastPageId,r1Event.getTime()));
				}	
				else if(!result.getLast().key.equals(lastPageId)) result.add(new Pair<>(lastPageId,r1Event.getTime()));
			}
			// 3rd. popup Anfang
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().equals("id=u02_pg3_txt90")) {
				// Keyed by button id and tied to the current page; appended with no duplicate
				// check.
				openedPopup.put("u02_pg3_txt90", lastPageId);
				result.add(new Pair<>("u02_pg3_txt90",r1Event.getTime()));
			}
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().equals("id=u02_pg5_txt21")) {
				openedPopup.put("u02_pg5_txt21", lastPageId);
				result.add(new Pair<>("u02_pg5_txt21",r1Event.getTime()));
			}
			else if(r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("closeWindow")) {
				// Removes only the first popup owned by the current page, breaking right after so
				// the loop never advances over the changed map.
				for(Map.Entry<String, String> e: openedPopup.entrySet()) {
					if(e.getValue().equals(lastPageId)) {
						openedPopup.remove(e.getKey());
						break;
					}
				}
				if(!result.getLast().key.equals(lastPageId)) result.add(new Pair<>(lastPageId,r1Event.getTime()));
			}
		}
		return result;
	}

	/**
	 * Keeps the last key that is not "WP" or "MC", so [main, p3, MC, WP] gives p3; returns null
	 * only when every entry is one of those two.
	 */
	private String getLastPageBeforeSwitch(LinkedList<Pair<String, Long>> result) {
		String lastPage = null;
		for(Pair<String,Long> pair : result) {
			if(!pair.key.equals("WP") && !pair.key.equals("MC")) lastPage = pair.key;
		}
		return lastPage;
	}

}

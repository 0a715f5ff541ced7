/*
 * Rebuilds, from logged events, the ordered list of pages, popups and book windows a user visited,
 * each paired with the time it was entered. One pass keeps the current page, two insertion-ordered
 * maps from a popup or book-window id to the page it opened on, and a flag for a placed order.
 * History events, clicks, show and close actions and BUYBOOK each append to or rewrite the list's
 * tail, mostly skipping an id that is already last.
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

public class BookOrder extends SequenceExtract {		
	public BookOrder(String mainPage) {
		super(mainPage);
	}

	@Override
	public Collection<Pair<String, Long>> extract(Collection<Event> events) {
		//navigation requirements
		LinkedList<Pair<String,Long>> result = new LinkedList<>();
		Map<String, String> openedPopup = new LinkedHashMap<String, String>();
		// Book window id to the page it was shown over; on that page it outranks any popup.
		Map<String, String> openedBuyBook = new LinkedHashMap<String, String>();
		String lastPageId = mainPage;
		boolean buyBook = false;
		for(Event event: events) {
			Round1Event r1Event = (Round1Event)event;
			// A START or RESTART discards everything seen so far, open windows and order included;
			// every getLast() below needs one of them to have come first.
			if(r1Event.getType().equals("START") || r1Event.getType().equals("RESTART")) {
				result.clear();
				result.add(new Pair<>(mainPage,r1Event.getTime()));
				openedPopup.clear();
				openedBuyBook.clear();
				lastPageId = mainPage;
				buyBook = false;
			}
			if(r1Event.getType().contains("HISTORY_")) {
				// Splitting on "=" or "|*" leaves the page id as the second piece.
				String pageId = r1Event.getValue().split("=|\\|\\*")[1];
				if(pageId.equals("unit7default")) pageId = mainPage;
				lastPageId = pageId;
				// When the page is the main page and not already last, it is appended. Otherwise,
				// and for any other page, the page is shown as its open book window, else its open
				// popup, else itself. With several windows on one page the last inserted wins,
				// because the loops keep overwriting key.
				if(!result.getLast().key.equals(pageId) && pageId.equals(mainPage)) result.add(new Pair<>(mainPage, r1Event.getTime()));
				else {
					if(openedBuyBook.containsValue(lastPageId)) {
						String key = null;
						for(Map.Entry<String, String> e: openedBuyBook.entrySet()) {
							if(e.getValue().equals(lastPageId)) key = e.getKey();
						}
						if(key != null && !result.getLast().key.equals(key)) result.add(new Pair<>(key,r1Event.getTime()));
					}
					else if(openedPopup.containsValue(lastPageId)){
						String key = null;
						for(Map.Entry<String, String> e: openedPopup.entrySet()) {
							if(e.getValue().equals(lastPageId)) key = e.getKey();
						}
						if(key != null && !result.getLast().key.equals(key)) result.add(new Pair<>(key,r1Event.getTime()));
					}
					else if(!result.getLast().key.equals(lastPageId)) result.add(new Pair<>(lastPageId,r1Event.getTime()));
				}
			}
			if(r1Event.getType().equals("TEXTLINK") && r1Event.getValue().endsWith("_popup")) {
				String popupId = r1Event.getValue().split("=|\\|\\*")[1] + "_popup";
				if(!openedPopup.containsKey(popupId)) {
					openedPopup.put(popupId, lastPageId);
					// The popup is still registered when a book window covers the page, but is
					// then left out of the sequence.
					if(!openedBuyBook.containsValue(lastPageId) && !result.getLast().key.equals(popupId)) result.add(new Pair<>(popupId,r1Event.getTime()));					
				}
			}
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().contains("u07_pg7_txt4")) {
				if(!openedPopup.containsKey("u07_pg7_txt4_popup")) {
					openedPopup.put("u07_pg7_txt4_popup",lastPageId);	
					if(!openedBuyBook.containsValue(lastPageId) && !result.getLast().key.equals("u07_pg7_txt4_popup")) result.add(new Pair<>("u07_pg7_txt4_popup",r1Event.getTime()));
				}
			}
			else if(r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("show") && r1Event.getValue().contains("popup6")) {
				String[] split = r1Event.getValue().split("\\(");
				// Takes the text after the first "(" minus its last character, so "show(popup6)"
				// yields "popup6".
				String bookId = split[1].substring(0, split[1].length()-1);
				openedBuyBook.put(bookId, lastPageId);
				if(!result.getLast().key.equals(bookId))result.add(new Pair<>(bookId,r1Event.getTime()));
			}
			else if(r1Event.getType().equals("BUTTON") && r1Event.getValue().contains("okbtn")) {
				// Until a START or RESTART, closing the book window after an order no longer falls
				// back to a popup.
				buyBook = true;
			}
			else if(r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("closeWindow(popup6)")) {
				// Only the first book window on the current page decides. With no popup there, the
				// page itself is appended; otherwise, before any order, the page's first popup is
				// appended; after an order nothing is appended.
				bookWindows:for(Map.Entry<String, String> bookE: openedBuyBook.entrySet()) {
					if(bookE.getValue().equals(lastPageId) && !openedPopup.containsValue(lastPageId)) {
						result.add(new Pair<>(bookE.getValue(),r1Event.getTime()));
						break bookWindows;
					}	
					else if(bookE.getValue().equals(lastPageId) && openedPopup.containsValue(lastPageId) && !buyBook) {
						for(Map.Entry<String, String> e: openedPopup.entrySet()) {
							if(e.getValue().equals(lastPageId)) {
								result.add(new Pair<>(e.getKey(),r1Event.getTime()));
								break bookWindows;
							}
						}
					}
				}
				openedBuyBook.values().removeAll(Collections.singleton(lastPageId));
			}
			else if(r1Event.getType().equals("DOACTION") && r1Event.getValue().contains("closeWindow") && !r1Event.getValue().contains("closeWindow(popup6)")) {
				// The loop stops right after removing, so it never advances over the changed map.
				for(Map.Entry<String, String> e: openedPopup.entrySet()) {
					if(e.getValue().equals(lastPageId)) {
						result.add(new Pair<>(lastPageId,r1Event.getTime()));
						openedPopup.values().removeAll(Collections.singleton(lastPageId));
						break;
					}
				}		
			}
			else if(r1Event.getType().equals("BUYBOOK")) {
				Pair<String,Long> lastItem = result.getLast(); // remove last item and rewrite custom value BUYBOOK
				// The last entry is replaced by the BUYBOOK value unless its id contains "popup":
				// [main, unit7page3] becomes [main, value], while [main, x_popup] gains value at
				// the end.
				if(!lastItem.key.contains("popup")) result.remove(lastItem);
				result.add(new Pair<>(r1Event.getValue(),r1Event.getTime()));
			}
		}
		if(result.isEmpty()) result.add(new Pair<>(mainPage,0L));
		return result;
	}

}

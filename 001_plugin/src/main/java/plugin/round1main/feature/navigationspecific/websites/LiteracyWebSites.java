/*
 * Derives the sequence of web pages visited in this task from cba_event logs, each timed as the
 * event time minus getTimeOnOtherTask() of the helper that sees every event. A WebHistory holds
 * the back and forward stack: link, home, back and forward events move it and append its page when
 * that differs from the page before. Answer-button codes append fixed page names chosen by the
 * main page.
 */
package plugin.round1main.feature.navigationspecific.websites;

import java.util.Collection;
import java.util.LinkedList;

import teltera.parser.container.Event;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.general.ExtractGeneralTimesOnTask;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.feature.sequence.SequenceExtract;
import plugin.round1main.feature.sequence.history.WebHistory;

public class LiteracyWebSites extends SequenceExtract {

	public LiteracyWebSites(String mainPage) {
		super(mainPage);
	}

	@Override
	public Collection<Pair<String, Long>> extract(Collection<Event> events) {		
		//navigation requirements
		Collection<Pair<String, Long>> result = new LinkedList<>();
		WebHistory wh = new WebHistory();
		ExtractGeneralTimesOnTask toot = new ExtractGeneralTimesOnTask();
		boolean correct = false; // question page: C321RB01: correct; C321RB02: incorrect
		String pageIdStr = "targetPageId=\"";
		for(Event event: events) {
			Round1Event r1Event = (Round1Event)event;
			// Read before nextEvent sees the event. While it is -1, events without "entryPoint"
			// are skipped; one with it appends the main page at its raw, unadjusted time and seeds
			// the history.
			long startTask = toot.getStartTime();
			toot.nextEvent(r1Event);		
			// cba
			if(startTask == -1) {
				if(!r1Event.getValue().contains("entryPoint")) continue; // ignore other login Logs coming before the task
				startTask = r1Event.getTime(); 
				result.add(new Pair<>(mainPage,startTask));
				wh.add(mainPage);
			}
			if(r1Event.getType().equals("cba_event")) {
				// Answer codes are tested before the history branches, so an event matching both
				// counts as an answer; for other main pages these checks fall through.
				if(mainPage.equals("cbaPage_2") && r1Event.getValue().contains("L306F01B01")) {
					String page = "cbaPage_10";
					result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(page);
				}
				else if(mainPage.equals("cbaPage_2") && (r1Event.getValue().contains("L306F01B02") || r1Event.getValue().contains("L306F02B01") || r1Event.getValue().contains("L306F02B02"))) {
					String page = "cbaPage_4";
					result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(page);
				}
				else if(mainPage.equals("Question_click") && r1Event.getValue().contains("C321RB01")) {
					correct = true; 
				}
				else if(mainPage.equals("Question_click") && r1Event.getValue().contains("C321RB02")) {
					correct = false;
				}
				else if(mainPage.equals("Question_click") && r1Event.getValue().contains("L306F01B01")) {
					String page = "Vote_click";
					result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(page);
				}
				else if(mainPage.equals("Question_click") && r1Event.getValue().contains("L306F01B02")) {
					String page = "Question_click_incorrect";
					result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(page);
				}
				else if(mainPage.equals("Question_click") && r1Event.getValue().contains("L306F02B02")) {
					String page = "cbaPage_9";
					result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(page);
				}	
				else if(mainPage.equals("Question_click") && r1Event.getValue().contains("L306F02B01")) {
					String page = "cbaPage_9";
					if(correct) page = "Vote_click_correct";
					result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(page);
				}				
				// cba history
				else if(r1Event.getValue().contains(":EmbeddedLinkLogEntry")) { // history entry			
					// The page id is the text between targetPageId=" and the next quote.
					int indexFrom = r1Event.getValue().indexOf(pageIdStr);	
					int indexTo = r1Event.getValue().indexOf("\"", indexFrom+pageIdStr.length());
					String page = r1Event.getValue().substring(indexFrom+pageIdStr.length(), indexTo);
					// Only a final numeric suffix goes, so "page_3_10" becomes "page_3".
					page = page.replaceAll("_[0-9]+$", ""); // remove index tag, e.g. greenTomato_0 -> greenTomato
					if(!wh.get().equals(page)) result.add(new Pair<>(page,r1Event.getTime()-toot.getTimeOnOtherTask()));
					// wh.add runs even when the page was not appended because it was already
					// current.
					wh.add(page);
				}
				else if(r1Event.getValue().contains("id=\"cbaHomeButton")) {
					if(!wh.get().equals(mainPage)) result.add(new Pair<>(mainPage,r1Event.getTime()-toot.getTimeOnOtherTask()));
					wh.add(mainPage);
				}
				else if(r1Event.getValue().contains("id=\"cbaBackButton")) {
					String page = wh.get();
					// If moving back leaves the same page current, nothing is appended; the
					// forward button works the same way.
					wh.back();
					if(!wh.get().equals(page)) result.add(new Pair<>(wh.get(),r1Event.getTime()-toot.getTimeOnOtherTask()));
				}
				else if(r1Event.getValue().contains("id=\"cbaForwardButton")) {
					String page = wh.get();
					wh.next();
					if(!wh.get().equals(page)) result.add(new Pair<>(wh.get(),r1Event.getTime()-toot.getTimeOnOtherTask()));
				}
			}
		}
		// Empty when nothing was appended, as when no event contained "entryPoint" while the start
		// time was -1; the main page is then returned with time 0.
		if(result.isEmpty()) result.add(new Pair<>(mainPage,0L));
		return result;
	}
}

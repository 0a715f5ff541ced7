/*
 * Sums time spent away from the item. The first entryPoint cba_event sets startTime. After that,
 * each inquiry navigation records its time, and every later entryPoint event adds the gap since
 * that time to timeSub.
 */
package plugin.round1main.feature.navigationspecific.websites;

import plugin.round1main.container.Round1Event;

public class TimeOnOtherTask {
	private long startTime = -1;
	private long nextInqTime = 0;
	private long timeSub = 0;
	
	public long getStartTime() {
		return startTime;
	}
	
	public long getTimeSub() {
		return timeSub;
	}
	
	public long getNextInqTime() {
		return nextInqTime;
	}
	
	public void nextEvent(Round1Event r1Event) {
		if (startTime != -1 && (r1Event.getType().equals("NEXT_INQUIRY") || r1Event.getType().equals("PREVIOUS_INQUIRY")) ) {
			nextInqTime = r1Event.getTime();
		}
		
		// With an inquiry at 100 and an entryPoint at 150, 50 is added; a second entryPoint at 170
		// with no new inquiry adds 70 more.
		if (nextInqTime != 0 && r1Event.getType().equals("cba_event") && r1Event.getValue().contains("entryPoint")) {
			timeSub += r1Event.getTime() - nextInqTime;
		}
		
		if (startTime == -1 && r1Event.getType().equals("cba_event") && r1Event.getValue().contains("entryPoint")) {
			startTime = r1Event.getTime();
		}
	}
}

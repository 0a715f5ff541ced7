package plugin.round1main.feature.sequence.history;

import java.util.ArrayList;
import java.util.List;

/**
 * Browser history of page names: back and next move within it and stay put at its ends.
 */
public class WebHistory {
	private final List<String> pages = new ArrayList<>();
	private int current = -1;
	
	/**
	 * Visits the given page; the forward entries are dropped.
	 */
	public void add(String page) {
		pages.subList(current + 1, pages.size()).clear();
		pages.add(page);
		current++;
	}
	
	/**
	 * Returns the current page, or null before the first visit.
	 */
	public String get() {
		return current < 0 ? null : pages.get(current);
	}
	
	public void back() {
		if (current > 0) current--;
	}
	
	public void next() {
		if (current < pages.size() - 1) current++;
	}
}

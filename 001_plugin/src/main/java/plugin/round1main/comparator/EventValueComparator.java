/*
 * Orders Round1Event objects by their stored value, using String's lexicographic, case-sensitive
 * compareTo.
 */
package plugin.round1main.comparator;

import java.util.Comparator;

import plugin.round1main.container.Round1Event;

public class EventValueComparator implements Comparator<Round1Event> {
	public int compare (Round1Event o1, Round1Event o2) {
		return o1.getValue().compareTo(o2.getValue());
	}
}

/*
 * Orders Round1Event objects by type, using String compareTo, which is lexicographic and
 * case-sensitive.
 */
package plugin.round1main.comparator;

import java.util.Comparator;

import plugin.round1main.container.Round1Event;

public class EventTypeComparator implements Comparator<Round1Event> {

	public int compare (Round1Event o1, Round1Event o2) {

		return o1.getType().compareTo(o2.getType());
	}
}

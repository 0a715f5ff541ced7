/*
 * Turns Round1Event objects into strings: ready projections give the value, the type, or both
 * joined by a pipe, and groupTo lifts any projection to a whole list.
 */
package utils;

import java.util.List;
import java.util.function.Function;

import plugin.round1main.container.Round1Event;

public class EventProjector {
	public static final Function<Round1Event, String> Value = e -> e.getValue();
	public static final Function<Round1Event, String> Type = e -> e.getType();
	public static final Function<Round1Event, String> TypeAndValue = e -> e.getType() + "|" + e.getValue();
	
	public static Function<List<Round1Event>, String> groupTo(Function<Round1Event, String> eventProject) {
		return group -> {
			StringBuilder sb = new StringBuilder();
			// An empty list yields an empty string; values a and b give "a|b".
			if (!group.isEmpty()) {
				sb.append(eventProject.apply(group.get(0)));
				for (int i = 1; i < group.size(); ++i) {
					sb.append("|").append(eventProject.apply(group.get(i)));
				}
			}
			return sb.toString();
		};
	}
	
}

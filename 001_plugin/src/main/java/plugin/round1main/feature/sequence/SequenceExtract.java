/*
 * Base type for extractors that map events to page-and-time pairs, holding the main page name used
 * for start entries.
 */
package plugin.round1main.feature.sequence;

import java.util.Collection;

import teltera.parser.container.Event;

public abstract class SequenceExtract {
	protected final String mainPage;
	
	public SequenceExtract(String mainPage) {
		this.mainPage = mainPage;
	}
	
	public abstract Collection<Pair<String,Long>> extract(Collection<Event> events);
	
}

package plugin.round1main.xml;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import teltera.parser.container.Event;
import teltera.parser.utils.Utils;
import teltera.parser.xml.TaskParser;

import plugin.round1main.container.Round1Event;

public class ParseRound1TaskXML extends TaskParser {

	private static final String START_TAG = "itemContext"; // top element

	private static final String ATTR_SEQUENCE = "Sequence";

	private static final String TRACE_TAG = "itemTrace"; // inside START tag

	private static final String EVENT_TAG = "taoEvent"; // inside TRACE tag

	private static final String ATTR_NAME = "Name";
	private static final String ATTR_TYPE = "Type";
	private static final String ATTR_TIME = "Time";

	private boolean isTrace = false;
	private boolean isEvent = false;

	// TAO event variables
	private String eventName = null;
	private String eventType = null;
	private long eventTime = -1;
	private String eventValue = "";

	public ParseRound1TaskXML() {
		super(false);
		events = new LinkedList<Event>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (qName.equals(START_TAG)) {
			this.sequenceId = Integer.parseInt(attributes.getValue(ATTR_SEQUENCE));
		} else if (qName.equals(TRACE_TAG)) {
			isTrace = true;
		} else if (qName.equals(EVENT_TAG) && isTrace) {
			eventName = attributes.getValue(ATTR_NAME);
			eventType = attributes.getValue(ATTR_TYPE);
			String timeString = attributes.getValue(ATTR_TIME);
			// A "NaN" time is stored as -1, which postProcess treats as invalid_event.
			if (!timeString.equals("NaN")) {
				eventTime = Long.parseLong(timeString);
			} else {
				eventTime = -1; // missing time marks the event as invalid
			}
			isEvent = true;
		} else if (qName.equals(EVENT_TAG) && !isTrace) {
			throw new RuntimeException("Invalid XML structure: " + EVENT_TAG
					+ " should be inside a " + TRACE_TAG);
		}

	}

	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		if (isEvent) {

			String newValue = new String(ch, start, length).trim();
			// SAX may deliver one text node in several calls, so the pieces are joined. Each piece
			// is trimmed first.
			eventValue += newValue;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (qName.equals(TRACE_TAG)) {
			isTrace = false; // end trace
		} else if (qName.equals(EVENT_TAG) && isTrace) {
			// Newlines and tabs in the value become spaces before the event is stored.
			events.add(new Round1Event(eventName, eventType, eventTime, Utils
					.replaceAll(Utils.replaceAll(eventValue, "\n", " "), "\t",
							" ")));
			isEvent = false;
			// Cleared per event so its text does not carry into the next event.
			eventValue = "";
		}

	}

	/**
	 * Returns the item index of each event and fills the error array with the
	 * most recent error key per item index.
	 */
	protected Collection<Integer> postProcess(Collection<Event> events) {

		// map of item id -> item index
		Map<String, Integer> itemIdsToIndices = new TreeMap<String, Integer>();
		// corresponding index for each event
		Collection<Integer> indices = new LinkedList<Integer>();

		// a map from item index to error msg
		// in case that there are multiple error msgs for one item,
		// we use the most recent one
		TreeMap<Integer, String> itemIndexToError = new TreeMap<Integer, String>();

		int itemIndex = 0; // next item
		String error = null; // error key
		// Reset on each initialized or gotoFrame, so the check applies anew to every item.
		boolean entryPointFound = false;

		for (Event event : events) {
			Round1Event ev = (Round1Event) event;
			if (ev.getName() == null || ev.getType() == null
					|| ev.getTime() == -1) {
				error = "invalid_event";
				itemIndexToError.put(itemIndex, error);
				indices.add(itemIndex);
			} else {
				if (ev.getValue().contains("entryPoint")) {
					entryPointFound = true;
				}
				// next or previous before item loaded
				if ((ev.getType().equals("NEXT_INQUIRY") || ev.getType()
						.equals("PREVIOUS_INQUIRY")) && !entryPointFound) {
					// Any later error for the same item index replaces this key.
					itemIndexToError.put(itemIndex, "next_before_item_loaded");
				}
				// negative time
				if (ev.getTime() < 0) {
					error = "negative_time";
					itemIndexToError.put(itemIndex, error);
				}
				// breakoff
				if (ev.getType().equals("BREAKOFF")) {
					error = "breakoff";
					itemIndexToError.put(itemIndex, error);
				}
				// restart
				else if (ev.getType().equals("RESTART")) {
					error = "restart";
					itemIndexToError.put(itemIndex, error);
				}

				// begin or restart
				if (ev.getType().equals("START")
						|| ev.getType().equals("RESTART")) {
					itemIndex = 0;
				}

				// The index is recorded before initialized or gotoFrame is handled, so a gotoFrame
				// event belongs to the item it leaves.
				indices.add(itemIndex);

				// load item: put new item id
				if (ev.getType().equals("initialized")) {
					String itemId = ev.getValue();
					// initialized maps the id to the current index without advancing it.
					itemIdsToIndices.put(itemId, itemIndex);
					entryPointFound = false;
				}

				// next item or previous item: put new item id
				if (ev.getType().equals("gotoFrame")) {
					String itemId = ev.getValue();

					// A known id returns to its index, and a new id takes the next one. Example:
					// gotoFrame A, B, A gives 1, 2, 1.
					if (itemIdsToIndices.containsKey(itemId)) {
						itemIndex = itemIdsToIndices.get(itemId);
					} else {
						itemIndex++;
						itemIdsToIndices.put(itemId, itemIndex);
					}
					entryPointFound = false;
				}
			}

		}

		// One slot per item up to the highest index of an item id, or of an item that broke off
		// before it was loaded; items without an error stay null.
		this.errors = new String[Math.max(itemIdsToIndices.isEmpty() ? 0 : Collections.max(itemIdsToIndices.values()) + 1, itemIndexToError.isEmpty() ? 0 : itemIndexToError.lastKey() + 1)];
		// construct error array
		for (Map.Entry<Integer, String> entry : itemIndexToError.entrySet()) {
			this.errors[entry.getKey()] = entry.getValue();
		}

		return indices;
	}
}

/*
 * Holds one immutable logged event, made of name, type, time and value, and renders it as
 * tab-separated text or as an XML element. The main constructor passes the raw value through
 * Utils.decodeURL until the result stops changing, then turns tabs and newlines into spaces. The
 * copy constructor reuses another event's fields with a new time.
 */
package plugin.round1main.container;

import teltera.parser.container.Event;
import teltera.parser.utils.Utils;

public class Round1Event implements Event {

	private final String name;
	private final String type;
	private final long time;
	private final String value;

	public Round1Event(String name, String type, long time, String value) {
		this.name = name;
		this.type = type;
		this.time = time;

		String tmpValue = value;
		String decodedValue = null;
		try {
			decodedValue = Utils.decodeURL(tmpValue);
			// The loop ends at a fixed point: a value encoded twice takes three calls, two that
			// change it and a last one that returns it unchanged.
			while (!decodedValue.equals(tmpValue)) { // the decoding is repeated until no change occurs
				tmpValue = decodedValue;
				decodedValue = Utils.decodeURL(tmpValue);
			}
		} catch (Exception e) {
			// Any decoding failure becomes an unchecked exception whose message is the raw value
			// as passed in.
			throw new RuntimeException(value, e);
		}

		// replace '\t' and '\n' in the value...
		String valueWithoutNewLinesAndTabs = Utils.replaceAll(decodedValue, "\t", " ");
		valueWithoutNewLinesAndTabs = Utils.replaceAll(valueWithoutNewLinesAndTabs, "\n", " ");

		this.value = valueWithoutNewLinesAndTabs;
	}

	/**
	 * Decoding is skipped because the source event's value was already normalised.
	 */
	public Round1Event(Round1Event event, long time) {
		this.name = event.name;
		this.type = event.type;
		this.time = time;
		this.value = event.value;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public long getTime() {
		return time;
	}

	public String getValue() {
		return value;
	}

	/**
	 * For example: <taoEvent Name="n" Type="t" Time="5">v</taoEvent>, with the value as element
	 * text; name, type and value are escaped for XML.
	 */
	public String toXMLString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<taoEvent Name=\"");
		sb.append(escape(this.name));
		sb.append("\" Type=\"");
		sb.append(escape(this.type));
		sb.append("\" Time=\"");
		sb.append(this.time);
		sb.append("\">");
		sb.append(escape(this.value));
		sb.append("</taoEvent>");

		return sb.toString();
	}

	/**
	 * Null passes through as null, and & is replaced first so the entities added after it are not
	 * escaped a second time.
	 */
	private static String escape(String text) {
		return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Only the value is sure to hold no tab, since name and type are stored as given.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.name);
		sb.append("\t");
		sb.append(this.type);
		sb.append("\t");
		sb.append(this.time);
		sb.append("\t");
		sb.append(this.value);

		return sb.toString();
	}

}

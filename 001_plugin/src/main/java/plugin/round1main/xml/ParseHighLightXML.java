package plugin.round1main.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import teltera.parser.xml.XMLParser;

/**
 * Parses the snapshot where the user makes at least one text selection in a
 * TextField.
 * 
 * */
public class ParseHighLightXML extends XMLParser {

	private StringBuffer result;

	private boolean isInTextField;
	private boolean isFirst = true;
	private boolean isFirstField = true;

	public ParseHighLightXML(boolean isVerbose) {
		super(isVerbose);
		result = new StringBuffer();
		isInTextField = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (qName.equals("textField")) {
			isInTextField = true;
			// '|' separates text fields, and none is written before the first field.
			if (!isFirstField) {
				result.append("|"); // new text field
			}
			isFirstField = false;
			// Restarting per field means the first fragment of each field gets no leading space.
			isFirst = true;
		}
		// Example: one field with fragments "a" and "b", then one with "c|d", gives "a b|c\|d".
		if (isInTextField && qName.equals("highlightedFragment")) {
			if (!isFirst) {
				result.append(" "); // subsequent fragments
			} else {
				isFirst = false;
			}
			// take current fragment, masking '|'
			result.append(attributes.getValue("text").replaceAll("\\|", "\\\\|"));
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (qName.equals("textField"))
			isInTextField = false;
	}

	public String getResult() {
		// return all fragments, or "" when no field has any
		return result.toString().matches("\\|*") ? "" : result.toString();
	}

	public void reset() {
		// The text is cleared and the next textField is a first one again; isFirst is set again
		// there.
		result.setLength(0);
		isFirstField = true;
	}

}

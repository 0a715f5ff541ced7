/*
 * Collects every highlighted fragment of a SAX-parsed log into a list of HighLight objects. A
 * HighlightTextFieldLogEntry element sets the text field id that later fragments are tagged with.
 * Call reset between documents, because the list and the id both persist across parses.
 */
package plugin.round1main.xml;

import java.util.Collection;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import teltera.parser.xml.XMLParser;

import plugin.round1main.feature.sequence.Pair;

import utils.HighLight;

public class ParseHighLightText extends XMLParser {

	private final Collection<HighLight> result;

	private String textFieldId = null;

	public ParseHighLightText(boolean isVerbose) {
		super(isVerbose);
		this.result = new LinkedList<HighLight>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (qName.equals("highlightedFragment")) {
			int startPosition = Integer.parseInt(attributes
					.getValue("startPosition"));
			int endPosition = Integer.parseInt(attributes
					.getValue("endPosition"));
			String text = attributes.getValue("text");
			// Fragments that come before any log entry get a null field id. A missing position
			// attribute makes parseInt throw NumberFormatException.
			result.add(new HighLight(textFieldId, startPosition, endPosition,
					text));
		} else if (qName.equals("cbaloggingmodel:HighlightTextFieldLogEntry")) {
			textFieldId = attributes.getValue("id");
		}

	}

	/**
	 * Pairs the most recently seen field id with the live result list, which a later reset clears.
	 */
	public Pair<String, Collection<HighLight>> getHighLights() {
		return new Pair<String, Collection<HighLight>>(this.textFieldId,
				this.result);
	}

	public void reset() {
		this.textFieldId = null;
		this.result.clear();
	}

}

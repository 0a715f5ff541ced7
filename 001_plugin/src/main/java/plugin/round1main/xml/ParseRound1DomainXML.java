/*
 * Checks the structure of a domain XML document and collects the decoded item context of each
 * CITEM into taskContexts. CITEMs are accepted only inside tao:TEST, and each one's SEQUENCE must
 * equal its 1-based position in the document. Within a CITEM, an ITEMBEHAVIOR whose listener name
 * is ItemContext supplies the encoded context. endElement clears the CITEM state, so each context
 * belongs to one CITEM.
 */
package plugin.round1main.xml;

import java.io.IOException;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import teltera.parser.domain.Domain;
import teltera.parser.utils.Utils;
import teltera.parser.xml.DomainParser;

/**
 * 
 * XML Parser for TELTERA R1 Main Study Domain.
 * 
 */
public class ParseRound1DomainXML extends DomainParser {

	private static final String TEST_TAG = "tao:TEST"; // top element
	private static final String CITEM_TAG = "tao:CITEM";
	private static final String CITEM_SEQUENCE = "tao:SEQUENCE";
	private static final String ITEM_TAG = "tao:ITEMBEHAVIOR";
	private static final String ITEM_ATTR_NAME = "tao:LISTENERNAME";
	private static final String ITEM_ATTR_VALUE_CONTEXT = "ItemContext";
	private static final String ITEM_ATTR_NAME_VALUE = "tao:LISTENERVALUE";

	private String currentContext; // current CITEM context string

	private boolean isStarted = false;
	private boolean isCitem = false;
	private int numCitems = 0;

	public ParseRound1DomainXML() {
		super(false);
		taskContexts = new LinkedList<>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (qName.equals(TEST_TAG)) {
			isStarted = true;
		} else if (isStarted && qName.equals(CITEM_TAG)) {
			// A non-null context here means a CITEM started while the previous one, which had
			// recorded a context, was never closed. A nested CITEM without a context is not
			// caught.
			if (currentContext != null) {
				throw new RuntimeException(numCitems + "th " + CITEM_TAG
						+ " closing tag was not found!");
			}
			isCitem = true;
			numCitems++;
			// For example, if the third CITEM carries SEQUENCE 4, numCitems 3 differs from 4 and
			// parsing fails. A missing SEQUENCE attribute throws NumberFormatException.
			int sequence = Integer.parseInt(attributes.getValue(CITEM_SEQUENCE));
			if (numCitems != sequence) {
				throw new Domain.ParsingException("item_not_in_predefined_order",
						new RuntimeException("The expected CITEM id is " + numCitems
								+ " but was " + sequence));
			}
		} else if (isStarted && isCitem && qName.equals(ITEM_TAG)) {
			String attrName = attributes.getValue(ITEM_ATTR_NAME);
			String itemValue = attributes.getValue(ITEM_ATTR_NAME_VALUE);
			if (attrName != null && itemValue != null
					&& attrName.equals(ITEM_ATTR_VALUE_CONTEXT)) {
				// Only a matching name with a non-null value sets the context. Other ITEMBEHAVIOR
				// elements leave it unchanged.
				currentContext = itemValue;
				try {
					taskContexts.add(Utils.decodeItemContext(currentContext));
				} catch (IOException e) {
					throw new Domain.ParsingException("parsing_error", e);
				}
			}
		} else if (!isStarted && qName.equals(CITEM_TAG)) {
			throw new Domain.ParsingException("parsing_error", new RuntimeException(
					"Invalid XML structure: " + CITEM_TAG + " should not contain "
							+ TEST_TAG));
		}

	}

	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {
		super.characters(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (qName.equals(TEST_TAG)) {
			isStarted = false;
		} else if (qName.equals(CITEM_TAG)) {
			isCitem = false;
			currentContext = null;
		}

	}

}

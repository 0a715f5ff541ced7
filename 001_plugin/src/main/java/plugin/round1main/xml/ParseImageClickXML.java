/*
 * Extracts the selected image areas of the image map state inside the snapshot overview. The flag
 * set and cleared by the snapshotOverview start and end tags limits matches to that section.
 */
package plugin.round1main.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import teltera.parser.utils.Utils;
import teltera.parser.xml.XMLParser;

/**
 * Parses the SER snapshot where the user clicks on the ImageMap.
 * 
 * */
public class ParseImageClickXML extends XMLParser {

	private String result;

	private boolean isInSnapshotOverview;

	public ParseImageClickXML(boolean isVerbose) {
		super(isVerbose);
		result = "";
		isInSnapshotOverview = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (qName.equals("snapshotOverview")) {
			isInSnapshotOverview = true;
		}
		if (isInSnapshotOverview && qName.equals("componentStateList")
				&& "snapshot:CBAImageMapState".equals(attributes.getValue("xsi:type"))) {
			result = attributes.getValue("selectedImageAreas");
			// For example, selectedImageAreas "[A, B|C]" becomes "A, B|C", then "A, B\|C" after
			// masking, then "A|B\|C". Masking must come before the ", " to "|" step, or the new
			// separators would be escaped too.
			result = Utils.replaceAll(result, "[", "");
			result = Utils.replaceAll(result, "]", "");
			result = Utils.replaceAll(result, "|", "\\|"); // mask
			result = Utils.replaceAll(result, ", ", "|");
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (qName.equals("snapshotOverview"))
			isInSnapshotOverview = false;
	}

	public String getResult() {
		return result; // return last ImageMapState
	}

	public void reset() {
		this.result = "";
	}

}

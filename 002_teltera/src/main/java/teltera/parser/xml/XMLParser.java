package teltera.parser.xml;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A Parent class that implements the basic 
 * functions for each {@linkplain XMLParser} instance.
 */
public class XMLParser extends DefaultHandler
{
	/**
	 * Stack of open tag names; depth always equals its size once each start has been matched by an
	 * end.
	 */
	private final LinkedList<String> elements = new LinkedList<>();
	private int depth = 0;
	private final boolean isVerbose;
	
    public XMLParser(boolean isVerbose) {
        this.isVerbose = isVerbose;
    }
    private void addIndent(int depth) {
        for (int i=0;i<depth;i++)
            System.out.print("  ");
    }
    /**
     * Actions when parsing started.
     */
    @Override
    public void startDocument() { 
    	if (isVerbose) System.out.println("DOC-START");
    }
    /**
     * Actions that should be done at by the tag start.
     * @param uri		The namespace URI of the tag.
     * @param localName	The name of the tag.
     * @param qName		The name of the tag 
     * @param attributes	The attributes of the tag
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
    	// Incremented before printing, so the root tag at depth 1 is indented two spaces and each
    	// level adds two more.
    	depth++;
    	elements.add(qName);
    	if (isVerbose){
    		addIndent(depth);
    		System.out.println("TAG-START: " + qName);
    		for (int i=0;i<attributes.getLength();i++) {
    			addIndent(depth+1);
    			System.out.println("ATTRIBUTE: " + attributes.getLocalName(i) + "->" + attributes.getValue(i));
    		}
    	}
   }
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
    	if (isVerbose){
    		// SAX may deliver text in several chunks; chunks that are only whitespace are not
    		// printed.
    		String content = new String(ch, start, length).trim();
    		if (content.length() > 0) {
    			addIndent(depth+1);
    			System.out.println("VALUE: " + content);
    		}
    	}
    }
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
    	// The closing tag must match the most recently opened one. Subclasses that override these
    	// callbacks need to call super to keep the stack in step.
    	if (elements.peekLast().equals(qName)) {
    		String tagName = elements.pollLast();
    		if (isVerbose){
    			addIndent(depth);
    			System.out.println("TAG-END: "  + tagName);
    		}
    		// Decremented after printing, so an end tag lines up with its start tag.
    		depth--;
    	} else {
    		// Thrown as an unchecked exception rather than SAXException, so it passes through the
    		// parser unwrapped.
    		throw new RuntimeException("Unexpected closing tag: " + qName + ", required was: " + elements.peekLast());
    	}
    }
    @Override
    public void endDocument() throws SAXException 
    {
    	// Any element still open at document end fails the parse and lists the unclosed tags.
    	if (elements.size() != 0) {
    		throw new RuntimeException("Unexpected end of xml. Missing TAGs: " + elements);
    	}
    	if (isVerbose){
    		System.out.println("DOC-END");
    	}
    }
}

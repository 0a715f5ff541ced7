/*
 * An immutable span of text in a named text field, given by start and end positions and the
 * covered text, with tests for containment and equality over those values.
 */
package utils;

public class HighLight {
	private final String textFieldId;
	private final int startPosition;
	private final int endPosition;
	private final String text;
	
	public HighLight(String textFieldId, int startPosition, int endPosition, String text) {
		super();
		this.textFieldId = textFieldId;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.text = text;
	}
	
	public int getStartPosition() {
		return startPosition;
	}
	public int getEndPosition() {
		return endPosition;
	}
	
	public String getTextFieldId() {
		return textFieldId;
	}

	public String getText() {
		return text;
	}

	
	/**
	 * Both ends are inclusive: span 2..5 contains 2..5 and 3..4 but not 1..4, spans in different
	 * fields never contain each other, and text is ignored.
	 */
	public boolean contains(HighLight other) {
		return this.textFieldId.equals(other.textFieldId) &&
		       this.startPosition <= other.startPosition &&
		       other.endPosition <= this.endPosition;	   
	}
	
	@Override
	public String toString() {
		return startPosition+", "+endPosition; 
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof HighLight)) {
			return false;
		}
		HighLight other = (HighLight) obj;
		// Unlike contains, this also requires the text to match.
		return this.textFieldId.equals(other.textFieldId) &&
			   this.startPosition == other.startPosition  &&
		       this.endPosition ==  other.endPosition &&
               this.text.equals(other.text);	   
	}

	
}

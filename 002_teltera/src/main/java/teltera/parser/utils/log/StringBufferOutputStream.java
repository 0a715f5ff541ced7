package teltera.parser.utils.log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream, that writes output to a StringBuffer.
 */
public final class StringBufferOutputStream extends OutputStream
{
	private StringBuffer buffer;
	/**
	 * Constructor, that accepts the target buffer.
	 * @param sb The StringBuffer that will be written.
	 */
	public StringBufferOutputStream(StringBuffer sb)
	{
		this.buffer = sb;
	}
	@Override
	public void write(int b) throws IOException {
		// Each byte becomes one char, so a UTF-8 multi-byte character such as "é" ends up as two
		// chars.
		this.buffer.append((char)b);
	}

}

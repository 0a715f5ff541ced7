package teltera.parser.utils.log;

import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * OutputStream, that hands every line written to it to a logger at a given level.
 */
public final class StreamLogger extends OutputStream
{
	private final Logger logger;
	private final Level level;
	private final StringBuilder line = new StringBuilder();
	/**
	 * @param logger The logger that receives the lines.
	 * @param level The level of the logged lines.
	 */
	public StreamLogger(Logger logger, Level level)
	{
		this.logger = logger;
		this.level = level;
	}
	@Override
	public synchronized void write(int b) {
		if (b == '\n') {
			flush();
		} else if (b != '\r') {
			line.append((char) b);
		}
	}
	@Override
	public synchronized void flush() {
		if (line.length() > 0) {
			logger.log(level, line.toString());
			line.setLength(0);
		}
	}
}

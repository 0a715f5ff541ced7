package teltera.parser.utils.log;

import java.io.OutputStream;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Handler, that prints log records with a given log level.
 */
public final class LevelHandler extends FlushStreamHandler
{
	/**
	 * {@code LDA} logger allows only log messages with a specific
	 * log level. Because of this only {@linkplain LogRecord}
	 * instances, that have the same log level as the handler
	 * are published.
	 * @param out The {@linkplain OutputStream} that will write the messages.
	 * @param formatter The {@linkplain Formatter} instance that will format messages.
	 */
	public LevelHandler(OutputStream out, Formatter formatter) {
		super(out, formatter);
	}
	@Override
	public synchronized void publish(final LogRecord record)
	{
	    // Equality, not the usual threshold: a handler at INFO drops WARNING and SEVERE records.
	    if(getLevel().equals(record.getLevel())){
	    	super.publish(record);
	    }
	}
}

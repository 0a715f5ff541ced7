/*
 * Log handler that writes each record to the given stream with the given formatter.
 */
package teltera.parser.utils.log;

import java.io.OutputStream;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * StreamHandler, that flushes its stream after every published record.
 */
public class FlushStreamHandler extends StreamHandler
{
	public FlushStreamHandler(OutputStream out, Formatter formatter) {
		super(out, formatter);
	}
	@Override
	public synchronized void publish(final LogRecord record)
	{
		super.publish(record);
		// Without this, records can wait in the handler's buffer until a later flush or close.
		flush();
	}
}

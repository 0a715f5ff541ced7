package teltera.parser.utils.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Return formatted log record for ann progress indication.
 *
 */
public final class LDAProgressFormatter extends Formatter
{
	@Override
	public String format(LogRecord record) {
		// Only the message text, one line per record, with no level or timestamp.
		return record.getMessage()+"\n";
	}

}

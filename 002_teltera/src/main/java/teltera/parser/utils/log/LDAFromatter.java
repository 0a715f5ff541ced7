package teltera.parser.utils.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * The class formate the log string.
 * <p>This class returns a log string with level, time, source class and message separated by tabs.
 *
 */
public class LDAFromatter extends Formatter
{
	private final Calendar c = Calendar.getInstance();
    private final DateFormat format = new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss.SSS");
    
	@Override
	public String format(LogRecord record) {
		// One Calendar per formatter is reused; the record time is set on it before every format
		// call.
		c.setTimeInMillis(record.getMillis());
		// Fields are tab-separated and each record ends with "\n" on every platform.
		return record.getLevel()+"\t"+
				format.format(c.getTime())+"\t"+
				record.getSourceClassName()+"\t"+
				record.getMessage()+"\n";
	}

}

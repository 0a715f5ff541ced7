package teltera.parser.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileSystemView;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import teltera.errorhandling.LDAErrorCode;
import teltera.parser.utils.log.FlushStreamHandler;
import teltera.parser.utils.log.LDAFromatter;
import teltera.parser.utils.log.LDAProgressFormatter;
import teltera.parser.utils.log.LevelHandler;
import teltera.parser.utils.log.StreamLogger;
import teltera.parser.utils.log.StringBufferOutputStream;

/**
 * This class provides supporting methods for the LDA.
 */
public final class Utils {
        /**
         * ESCAPED_SEPARATOR is the form for regex APIs such as String.split, where a bare | means
         * alternation.
         */
        public static final String SEPARATOR = "|";
        public static final String ESCAPED_SEPARATOR = "\\|";
        public static final String ERRORVALUE = "error";
        public static final String BREAKOFF_ERRORVALUE = "breakoff";
        private static SAXParserFactory saxParserFactory = null;
        private static SAXParser saxParser;
        /**
         * One shared buffer; see getStringBuffer.
         */
        private static StringBuffer sb = null;
        private static final Properties PROPERTIES = new Properties();
        private static final String PROPERTIES_COMMENT = "Properties of the LDA.";
        /**
         * Stays null until loadClassesFromJar is called.
         */
        private static JarFileLoader jarLoader;
        private static final Logger LOGGER = Logger.getLogger("Log Data Analyser");
        private static final String ALL_LOG_FILE;
        /**
         * Text written to this stream reaches LOGGER at SEVERE.
         */
        private static final OutputStream ERROR_STREAM = new StreamLogger(LOGGER, Level.SEVERE);
        private static final int BUFFER_SIZE = 1024;
        static {
                // Runs once, on first use of Utils, before any logging or property access.
                Locale.setDefault(Locale.US);
                System.setProperty("sun.jnu.encoding", "UTF-8"); // encoding for filenames
                System.setProperty("file.encoding", "UTF-8");
                System.setProperty("client.encoding.override", "UTF-8");
                // creates the location of the logFolder
                String logFolder = FileSystemView.getFileSystemView().getDefaultDirectory().getPath();
                logFolder += File.separatorChar + "LDA" + File.separatorChar + "logs";
                final File logPath = new File(logFolder);
                if (!logPath.exists()) {
                        System.out.println(logFolder);
                        logPath.mkdirs();
                }
                // One log file per run, named by start time down to milliseconds.
                final String date = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss.SSS").format(Calendar.getInstance().getTime());
                ALL_LOG_FILE = logFolder + File.separatorChar + date + ".log";
                // configures the logger to write into the log file
                try {
                        // Without this, records would also reach the parent handlers and be
                        // printed a second time.
                        LOGGER.setUseParentHandlers(false);
                        // Handlers already attached to a logger of this name are dropped, so only
                        // the handlers added here and later remain.
                        final Handler[] handlers = LOGGER.getHandlers(); // remove prev. handlers
                        for (int i = 0; i < handlers.length; i++) {
                                LOGGER.removeHandler(handlers[i]);
                        }
                        // The logger passes everything; each handler filters by its own level.
                        LOGGER.setLevel(Level.ALL);
                        // new all-log-file in the logs folder
                        Handler handler = new FlushStreamHandler(new FileOutputStream(ALL_LOG_FILE), new LDAFromatter());
                        handler.setFormatter(new LDAFromatter());
                        handler.setLevel(Level.ALL);
                        handler.setEncoding("UTF-8");
                        LOGGER.addHandler(handler);
                } catch (final Exception e) {
                        // If the log file cannot be opened, the trace goes to stderr and the
                        // logger has no handlers until logToStream adds one.
                        e.printStackTrace(System.err);
                }
        }
        public static final OutputStream getErrorStream(){
                return ERROR_STREAM;
        }
        /**
         * This function adds a handler for the given stream to the logger.
         *
         * @param stream
         *            stream
         */
        public static final void logToStream(final OutputStream stream) {
                final Handler handler = new FlushStreamHandler(stream, new LDAFromatter());
                handler.setLevel(Level.ALL);
                // Each call attaches another handler; registering the same stream twice duplicates
                // its output.
                LOGGER.addHandler(handler);
        }
        public static final void logToStream(final OutputStream stream, final Level level) {
                final Handler handler = new LevelHandler(stream, new LDAFromatter());
                handler.setLevel(level);
                LOGGER.addHandler(handler);
        }
        /** prints all stacktrace elements to the error stream of the logger */
        public static final void logException(final Exception e) {
                // The trace is routed into LOGGER at SEVERE, so it reaches every attached handler.
                e.printStackTrace(new PrintStream(ERROR_STREAM));
        }
        /**
         * Registers a StringBuffer for logs for the given level.
         *
         * @param level
         *            level for which the buffer is registered
         * @param buffer
         *            buffer for receiving the logs of given level
         */
        public static final void setBufferForLogLevel(final Level level, final StringBuffer buffer) {
                final StringBufferOutputStream stream = new StringBufferOutputStream(buffer);
                // The buffer receives records formatted by LDAProgressFormatter, filtered by the
                // given level.
                final Handler sh = new LevelHandler(stream, new LDAProgressFormatter());
                sh.setLevel(level);
                LOGGER.addHandler(sh);
        }
        /**
         * @return the logger of the LDA
         */
        public static final Logger getLogger() {
                return LOGGER;
        }
        /**
         * Loads the properties from the given input stream.
         *
         * @param stream
         *            stream for property loading
         * @throws IOException
         */
        public static void loadProperties(final InputStream stream) throws IOException {
                PROPERTIES.load(stream);
        }
        /**
         * Store properties to the given stream
         *
         * @param stream
         *            stream for storing properties
         * @throws IOException
         */
        public static void storeProperties(final OutputStream stream) throws IOException {
                PROPERTIES.store(stream, PROPERTIES_COMMENT);
        }
        /**
         * Returns associated value of property with given key.
         *
         * @param key
         *            key of property
         * @return associated value or <code>null</code> if there is no such value
         */
        public static String getProperty(final String key) {
                if (PROPERTIES == null) {
                        return null;
                }
                return PROPERTIES.getProperty(key);
        }
        /**
         * Returns <code>String</code> of property with given value as template with the given values.
         *
         * @param key
         *            key of the property
         * @param templateValues
         *            replacement in the template
         * @return value of proprty with the template replacement
         */
        public static String getProperty(final LDAErrorCode key, final Object ... templateValues) {
                if (PROPERTIES == null) {
                        return null;
                }
                if (PROPERTIES.getProperty(key.toString()) == null) {
                        // A missing template falls back to "KEY: [v1, v2]" so the code and values
                        // still show.
                        return key.toString() + ": " + Arrays.toString(templateValues);
                }
                // {0} takes the first value, e.g. "File {0} missing" with "a.txt" gives "File
                // a.txt missing"; single quotes in the template are MessageFormat quoting
                // characters.
                return MessageFormat.format(PROPERTIES.getProperty(key.toString()), templateValues);
        }
        /**
         * Sets value to the given key. Returns the current associated value of key.
         *
         * @param key
         *            key to the specific value
         * @param value
         *            value to be set
         * @return associated value of key before
         */
        public static Object setProperty(final String key, final String value) {
                if (PROPERTIES == null) {
                        return null;
                }
                return PROPERTIES.setProperty(key, value);
        }
        /** Returns parser to an XML file. */
        public static SAXParser getSaxParser() {
                // The parser is built once and reused; after a configuration failure both fields
                // are null, so the next call tries again.
                if (saxParser == null) {
                        saxParserFactory = SAXParserFactory.newInstance();
                        try {
                                // external entities are not resolved
                                saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                saxParser = saxParserFactory.newSAXParser();
                        } catch (final ParserConfigurationException e) {
                                logException(e);
                                saxParser = null;
                                saxParserFactory = null;
                        } catch (final SAXException e) {
                                logException(e);
                                saxParser = null;
                                saxParserFactory = null;
                        }
                }
                return saxParser;
        }
        public static StringBuffer getStringBuffer() {
                // Every call clears the one shared buffer, wiping whatever an earlier caller left
                // in it.
                if (sb == null) {
                        sb = new StringBuffer();
                } else {
                        sb.delete(0, sb.length());
                }
                return sb;
        }
        /**
         * This method decodes all not decoded characters in <tt>str</tt> but ignores valid % character for decoding
         * process
         *
         * @param str
         *            is a string formated as an URL
         * @return decoded string
         * @throws UnsupportedEncodingException
         *             decode failed
         */
        public static String decodeURL(final String str) throws UnsupportedEncodingException {
                // A code is % plus two hex digits, three characters in all.
                final int urlCodeLength = 3;
                String tmpStr = str;
                // replace all line feed, tab and carriage return codes with " "
                tmpStr = replaceAll(tmpStr, "%0A", " ");
                tmpStr = replaceAll(tmpStr, "%09", " ");
                tmpStr = replaceAll(tmpStr, "%0D", " ");
                // decode each part of the string which is not blocked by a 'valid?'' % symbol
                final StringBuilder result = new StringBuilder();
                int idxFrom = 0, idx = 0;
                final StringBuilder url = new StringBuilder();
                while (idx != -1 && idx < tmpStr.length() - urlCodeLength) {
                        // search for % symbol in tmpStr
                        idx = tmpStr.indexOf("%", idxFrom);
                        // A % with fewer than two characters after it is left for the final tail
                        // copy.
                        if (idx == -1 || idx > tmpStr.length() - urlCodeLength) {
                                break;
                        }
                        // Adjacent valid codes are gathered and decoded together, so a multi-byte
                        // UTF-8 sequence such as %C3%A4 becomes one character.
                        if (url.length() > 0 && idxFrom != idx) {
                                // decode the not decoded part
                                result.append(URLDecoder.decode(url.toString(), "UTF-8"));
                                url.setLength(0);
                        }
                        // append all untouched characters
                        result.append(tmpStr.substring(idxFrom, idx));
                        final char ch1 = tmpStr.charAt(idx + 1);
                        final char ch2 = tmpStr.charAt(idx + 2);
                        if (ch1 == '%') {
                                // there is no valid url-code starting with % % -> omit one % for printing result
                                result.append("%");
                                idxFrom = idx + 1;
                                continue;
                        } else if (ch2 == '%') {
                                // there is no valid url-code ended with % -> print % and the following character unchanged
                                result.append("%" + ch1);
                                idxFrom = idx + 2;
                                continue;
                        }
                        // Only uppercase hex is recognised; a lowercase code such as %3a is copied
                        // unchanged.
                        if ((('0' <= ch1 && ch1 <= '9') || ('A' <= ch1 && ch1 <= 'F')) && (('0' <= ch2 && ch2 <= '9') || ('A' <= ch2 && ch2 <= 'F'))) {
                                // string codes an valid characters in url
                                url.append("%" + ch1 + ch2);
                        } else {
                                // this % has not a valid hexadecimal number after it
                                result.append("%" + ch1 + ch2);
                        }
                        // Resumes right after the three-character code.
                        idxFrom = idx + urlCodeLength;
                }
                if (url.length() > 0) {
                        // decode the not translated part
                        result.append(URLDecoder.decode(url.toString(), "UTF-8"));
                }
                // Text after the last handled % is copied unchanged.
                result.append(tmpStr.substring(idxFrom, tmpStr.length()));
                return result.toString();
        }
        /**
         * The pattern is a regular expression, compiled on every call; returns -1 when there is no
         * match.
         */
        public static int indexOf(final String pattern, final String str) {
                final Pattern p = Pattern.compile(pattern);
                final Matcher matcher = p.matcher(str);
                return matcher.find() ? matcher.start() : -1;
        }
        /**
         * @param itemContext
         *            itemContext as written in the log line
         * @return itemContext in decoded form
         * @throws IOException
         *             occurs some error during decode process
         */
        public static String decodeItemContext(final String itemContext) throws IOException {
                String decodedItemContext = decodeURL(itemContext);
                // After decoding, bare ampersands in these contexts are written as &amp;, and
                // &nbsp;, which XML does not predefine, becomes a space, so the text can be read
                // as XML.
                decodedItemContext = replaceAll(decodedItemContext, "&file=", "&amp;file=");
                decodedItemContext = replaceAll(decodedItemContext, "&nbsp;", " ");
                decodedItemContext = replaceAll(decodedItemContext, "& ", "&amp; ");
                decodedItemContext = replaceAll(decodedItemContext, "&_", "&amp;_");
                decodedItemContext = replaceAll(decodedItemContext, " &", " &amp;");
                decodedItemContext = replaceAll(decodedItemContext, "B&B", "B&amp;B"); // besondere Ausnahme wg.
                                                                                       // punctuation-tag
                return decodedItemContext;
        }
        /**
         * This method should load a specific JAR file.
         */
        public static void loadClassesFromJar(final String jarFileName) {
                // Reuses the existing loader when the same JAR name was loaded before.
                jarLoader = JarFileLoader.newInstance(jarFileName);
        }
        public static String installPlugin(final String jarFileName) throws IOException {
                final File jarFile = new File(jarFileName);
                // Copies into bin/ under the working directory, keeping the file name; an existing
                // file of that name is overwritten.
                final File outJarFile = new File("bin/" + jarFile.getName());
                copy(jarFile, outJarFile);
                LOGGER.log(Level.INFO, "File (" + jarFile.getPath() + ") was installed (as " + outJarFile.getPath() + ")");
                return outJarFile.getPath();
        }
        /**
         * Copy 'from' to 'to'
         *
         * @param from
         *            source file
         * @param to
         *            target file
         * @throws IOException
         *             reading or writing failed
         */
        public static void copy(final File from, final File to) throws IOException {
                try (final FileInputStream fis = new FileInputStream(from);
                                final FileOutputStream fos = new FileOutputStream(to)) {
                        final byte[] buffer = new byte[BUFFER_SIZE];
                        int c;
                        while ((c = fis.read(buffer)) != -1) {
                                fos.write(buffer, 0, c);
                        }
                }
        }
        /**
         * This method return a list of classes, which are assignable to the given class.
         *
         * @param classType
         *            classType parent class of the return-result
         * @return list of classes derived from the given class-type
         */
        public static List<Class<?>> getClassesByType(final Class<?> classType) {
                // loadClassesFromJar must be called first.
                if (jarLoader == null) {
                        throw new RuntimeException("No plugin is loaded!");
                }
                return jarLoader.getClassesByType(classType);
        }
        public static void loadClass(final String className) throws ClassNotFoundException {
                // The returned class is discarded; the call only makes the loader define and cache
                // it.
                jarLoader.loadClass(className);
        }
        /**
         * Literal, not regex, replacement from left to right; inserted text is not searched again,
         * e.g. "aa" with a to aa gives "aaaa".
         */
        public static String replaceAll(String str, final String from, final String to) {
                final StringBuilder sb = new StringBuilder();
                int index;
                while ((index = str.indexOf(from)) != -1) {
                        sb.append(str.substring(0, index));
                        sb.append(to);
                        str = str.substring(index + from.length());
                }
                sb.append(str);
                return sb.toString();
        }
}

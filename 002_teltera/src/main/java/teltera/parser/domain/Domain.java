package teltera.parser.domain;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.zip.ZipEntry;

import teltera.parser.container.Event;
import teltera.parser.container.User;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;
import teltera.parser.utils.ZipFileHandler;
import teltera.parser.xml.DomainParser;
import teltera.parser.xml.TaskParser;

/**
 * Extend this class to define a new domain. Examples: PS, LitNum, Cover Screen
 * etc.
 */
public abstract class Domain {

    /**
     * String part of a file name. The filename should comprise the user name as
     * prefix, the domain name, and a number(identifying the block/unit) array.
     */
    private final String fileNamePart;
    /**
     * Unique id of a block. There is usually one zip container per user, thus
     * we need a means to identify to which block does the zip xml file belong
     * to.
     */
    private final int[] fileNumberParts;
    /**
     * The (proper) name of the domain. This is primarily used for GUI, whereas
     * {@link #fileNamePart} is used to identify the domain internally.
     */
    private final String name;
    /**
     * The class for the domain parser.
     */
    private final Class<? extends DomainParser> domainParserClass;
    /**
     * The class to use for the task parser.
     */
    private final Class<? extends TaskParser> taskParserClass;
    /**
     * Array of all task in the given domain. The task are grouped by file ids,
     * and these are further assorted into arrays of task per each block of
     * questions/stimuli/sequences.
     */
    private final Task[][][] tasks;
    /**
     * Running index of each task within its block.
     */
    private final int[][][] taskIndices;

    /**
     * The constructor of the Domain class. You must call the constructor of the
     * super class in all domain classes.
     *
     * @param fileNamePart the name of the identifier part of the file
     * @param fileNumberPart the array of block ids that will belong to this
     *                       domain. There is a one to one relationship between the elements of
     *                       fileNumberPart and tasks.
     * @param name the proper name of the domain
     * @param domainParserClass the specific DomainParser class
     * @param taskParserClass the specific TaskParser class
     * @param tasks the 3D array of Task objects
     */
    protected Domain(String fileNamePart, int[] fileNumberPart, String name,
            Class<? extends DomainParser> domainParserClass, Class<? extends TaskParser> taskParserClass,
            Task[][][] tasks) {

        // The two arrays are parallel: fileNumberPart[i] is the block number whose units are
        // tasks[i], so their lengths must match.
        if (fileNumberPart.length != tasks.length) {
            throw new RuntimeException("The number of blocks (" + fileNumberPart.length
                    + ") has to be the same as the number of " + "task arrays (" + tasks.length + ")!");
        }

        this.fileNamePart = fileNamePart;
        this.fileNumberParts = fileNumberPart;
        this.name = name;
        this.tasks = tasks;
        this.domainParserClass = domainParserClass;
        this.taskParserClass = taskParserClass;
        Utils.getLogger().log(Level.CONFIG,
                "DOMAIN: " + this.getClass().getSimpleName() + " is created.");
        // Numbers every task of a block from 0, continuing across its units. Units of sizes 2 and
        // 3 give {0, 1} and {2, 3, 4}. The counter restarts for each block.
        taskIndices = new int[this.tasks.length][][];
        for (int i = 0; i < tasks.length; i++) {
            int idx = 0;
            taskIndices[i] = new int[tasks[i].length][];
            for (int j = 0; j < tasks[i].length; j++) {
                taskIndices[i][j] = new int[tasks[i][j].length];
                for (int k = 0; k < tasks[i][j].length; k++) {
                    taskIndices[i][j][k] = idx;
                    idx++;
                }
            }
        }
    }

    /**
     * Whether the domain is able to handle the file.
     *
     * @param fileName file name of the processed file
     * @return true if the domain is able to load and process the file
     */
    public final boolean isCapableForFile(String fileName) {

        // The name has to match as a whole: digits, a hyphen, fileNamePart, a block number, then
        // "-Log.xml". With "PS" and block 2, "123-PS2-Log.xml" matches. fileNamePart goes into the
        // pattern unquoted.
        boolean result = false;

        for (int i = 0; i < fileNumberParts.length; i++) {
            result |= fileName.matches("[0-9]+-" + fileNamePart + fileNumberParts[i] + "-Log\\.xml");
        }

        return result;
    }

    /**
     * Gets the user name from the file name of the parsed - file names are
     * specific: "username-fileNamePart.xml" {@link Domain#fileNamePart}
     * {@link Domain#getUserName}
     *
     * @param fileName the parsed file name
     * @return user name
     */
    public final String getUserName(String fileName) {
        // The user name is everything before the first hyphen. A name with no hyphen makes indexOf
        // return -1, and substring then throws.
        int idx = fileName.indexOf("-");
        return fileName.substring(0, idx);
    }

    /**
     * This method is called in PAAC (instead of parse) to register in the task
     * list the presence of the current file. Assume that a certain domain has 2
     * tasks/blocks and there could be many respondents in the data. This method
     * is able to identify whether the current xml file belongs to task/block 1
     * or 2 and set on the GUI the check state to true.
     *
     * @param fileName xml file name to check
     */
    public final void registerTask(String fileName) {
        // The user name ends one character, the hyphen, before the first occurrence of
        // fileNamePart. In "123-PS2-Log.xml" with "PS", this index is 4 and the user name is
        // "123".
        int taskNameIndex = fileName.indexOf(fileNamePart);
        String userName = fileName.substring(0, taskNameIndex - 1);

        // The block number lies between the end of fileNamePart and "-Log.xml": characters 6 to 7,
        // which is "2" in the example above. A non-numeric part throws NumberFormatException.
        int blockId = Integer.parseInt(fileName.substring(userName.length() + fileNamePart.length() + 1,
                fileName.indexOf("-Log.xml")));

        int blockIndex = -1;

        // If a block number is listed twice, the last position wins.
        for (int i = 0; i < fileNumberParts.length; i++) {
            if (fileNumberParts[i] == blockId) {
                blockIndex = i;
            }
        }

        if (blockIndex == -1) {
            throw new RuntimeException("The name of the file, that should be parsed, can not be handled by the domain class ("
                    + name + ")");
        }

        // Registering a file enables and selects every task of its block for export.
        for (Task[] unit : tasks[blockIndex]) {
            for (Task task : unit) {
                task.setSelectable(true);
                task.setSelected(true);
            }
        }
    }

    /**
     * This method is called in PAAC to load data from ZIP file. Before calling
     * it, first one must call {@link #isCapableForFile}. If the
     * {@link #isCapableForFile} returns true, then it's safe to call this
     * procedure.
     *
     * @param user the user container; a new one is created if null
     * @param zipHandler handler of the zip archive holding the entry
     * @param zipEntry the zip entry of the currently processed file
     * @throws InstantiationException if the domain parser cannot be created
     * @throws IllegalAccessException if the domain parser cannot be created
     */
    public final void parse(User<Event> user, ZipFileHandler zipHandler, ZipEntry zipEntry)
            throws InstantiationException, IllegalAccessException {
        // Entry names may carry directories, so only the last path component is parsed.
        String xmlFileName = new File(zipEntry.getName()).getName();

        int taskNameIndex = xmlFileName.indexOf(fileNamePart);
        String userName = xmlFileName.substring(0, taskNameIndex - 1);

        int blockId = Integer.parseInt(xmlFileName.substring(userName.length() + fileNamePart.length() + 1,
                xmlFileName.indexOf("-Log.xml")));
        // A User created here exists only within this call. The caller's reference is not
        // replaced.
        if (user == null) {
            user = new User<>(userName);
        }

        // There is no -1 check here. Callers must first pass the name through isCapableForFile so
        // that a block is found. Otherwise tasks[-1] throws.
        int blockIndex = -1;

        for (int i = 0; i < fileNumberParts.length; i++) {
            if (fileNumberParts[i] == blockId) {
                blockIndex = i;
            }
        }
        // Each file gets its own parser instance, which needs an accessible no-argument
        // constructor. Failures here reach the caller; they are not turned into error codes.
        DomainParser domainParser = domainParserClass.newInstance();

        try {

            Utils.getSaxParser().parse(
                    new ByteArrayInputStream(
                            zipHandler.getZipEntryContent(zipEntry).getBytes("UTF-8")),
                    domainParser);

        } catch (Exception e) {
            // Any failure while reading or parsing the whole file marks every task of the block
            // and abandons it. A ParsingException supplies its own error code, and its wrapped
            // cause is what gets logged.
            String errorCode = "parsing_error";
            Exception exToLog = e;
            Utils.getLogger().log(Level.INFO,
                    "Exception while parsing file: " + zipEntry.getName() + " -> skipping the file");

            if (e instanceof ParsingException) {
                ParsingException pe = (ParsingException) e;
                exToLog = pe.getSource();
                errorCode = pe.getErrorCode();
                Utils.getLogger().log(Level.INFO, exToLog.getMessage());
            }
            Utils.logException(exToLog);

            addErrorCodeToBlock(user, blockIndex, errorCode);

            return;
        }

        Collection<String> taskContexts = domainParser.getTaskContexts();

        // With too few units, only the absent trailing units get "Citem_missing" and the present
        // ones are still parsed. With too many, the whole block gets "too_much_Citem", and the
        // first tasks[blockIndex].length units are still parsed below.
        if (taskContexts.size() != tasks[blockIndex].length) {
            if (taskContexts.size() < tasks[blockIndex].length) {
                for (int unitId = taskContexts.size(); unitId < tasks[blockIndex].length; unitId++) {
                    for (int itemIndex : taskIndices[blockIndex][unitId]) {
                        user.addErrorCode(blockIndex, itemIndex, "Citem_missing");
                    }
                }
                Utils.getLogger().log(Level.INFO,
                        "The size of found Citems: " + taskContexts.size()
                                + " should be: " + tasks[blockIndex].length + " in file: "
                                + zipEntry.getName() + " -> skipping missing Citems");
            } else {
                addErrorCodeToBlock(user, blockIndex, "too_much_Citem");
                Utils.getLogger().log(Level.INFO,
                        "The size of found Citems: " + taskContexts.size()
                                + " should be: " + tasks[blockIndex].length + " in file: "
                                + zipEntry.getName() + " -> skipping the file");
            }
        }

        // Sequence ids are 1-based and follow the iteration order of the contexts; unit index =
        // sequenceID - 1. Contexts past the unit count are skipped.
        int sequenceID = 0;

        for (String taskContext : taskContexts) {

            sequenceID++;
            if (sequenceID > tasks[blockIndex].length) {
                continue;
            }
            try {

                parseTasks(user, taskContext, blockIndex, zipEntry.getName(), sequenceID);
            } catch (ParsingException ex) {
                Utils.logException(ex.getSource());
                Utils.getLogger().log(Level.INFO,
                        "Exception while parsing sequence " + sequenceID + " in file: " + zipEntry.getName());
                for (int itemIndex : taskIndices[blockIndex][sequenceID - 1]) {
                    user.addErrorCode(blockIndex, itemIndex, ex.getErrorCode());
                }
            }

        }

    }

    /**
     * Writes the same code for every item of every unit in the block, using the block-wide running
     * indices.
     */
    private void addErrorCodeToBlock(User<Event> user, int blockIndex, String errorCode) {
        for (int[] unit : taskIndices[blockIndex]) {
            for (int taskIndex : unit) {
                user.addErrorCode(blockIndex, taskIndex, errorCode);
            }
        }
    }

    /**
     * Does not actually return the raw name of the Domain, but the part that is
     * indicative of the domain used in the log file name.
     *
     * @return raw name of the domain
     * @see #isCapableForFile(java.lang.String)
     */
    public final String getRawName() {
        return fileNamePart;
    }

    /**
     * Gets the proper name of the domain.
     *
     * @return name of the domain
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets the array of block ids
     *
     * @return array of block ids
     */
    public final int[] getBlockIds() {
        return fileNumberParts;
    }

    /**
     * Gets three-dimensional array that holds task individually per domain per
     * user. The reason for this grouping is the structure of the original log
     * file. (Each file belongs to a certain domain and user and consists of
     * several task.)
     *
     * @return three-dimensional array of task
     */
    public final Task[][][] getTasks() {
        return tasks;
    }

    /**
     * Parses all task within the task context, extracts the these task from it
     * and adds them to the proper place in the domain.
     *
     * @param user PAACData container
     * @param taskContext only the raw sequence of task without header, etc.
     * @param blockIndex the ordinal number of current file block/unit
     * @param zipName the name of the zip archive, from which the inner xml file
     *                originates
     * @param sequenceID the sequence id
     */
    private void parseTasks(User<Event> user, String taskContext, int blockIndex, String zipName,
            int sequenceID) throws ParsingException {

        // A fresh parser is created for every unit, so no state carries over between units.
        TaskParser taskParser = null;
        try {
            taskParser = taskParserClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new ParsingException("parsing_error", new RuntimeException("taskParser initializetion Exception", e));
        }

        try {
            Utils.getSaxParser().parse(new ByteArrayInputStream(taskContext.getBytes("UTF-8")), taskParser);
        } catch (Exception e) {
            throw new ParsingException("parsing_error", new RuntimeException("Failed on item: " + taskContext, e));
        }

        // The id the parser reads from the unit must equal its 1-based position. The caller then
        // records "item_not_in_predefined_order" for all items of the unit.
        if (sequenceID != taskParser.getSequenceId()) {
            throw new ParsingException("item_not_in_predefined_order",
                    new RuntimeException("The expected sequence id is " + sequenceID
                            + " but was " + taskParser.getSequenceId()));
        }
        // This local taskIndices holds item positions within the unit. The block-wide field is
        // reached through this.taskIndices below.
        final Collection<Integer> taskIndices = taskParser.getTaskIndices();
        final Collection<Event> eventList = taskParser.getEvents();
        final String[] parserErrors = taskParser.getErrors();

        final Task[] unit = tasks[blockIndex][sequenceID - 1];
        // Pads the parser's errors to the unit size. A unit of 3 with 1 parser entry gives [e0,
        // "item_missing", "item_missing"]. Parser entries past the unit size are dropped, and null
        // entries mean no error.
        String[] errors = new String[unit.length];
        for (int i = 0; i < unit.length; i++) {
            if (i < parserErrors.length) {
                errors[i] = parserErrors[i];
            } else {
                errors[i] = parserErrors.length < unit.length ? "item_missing" : "too_much_item";
            }
        }

        // Events and item indices are paired by iteration order. Fewer indices than events throws
        // NoSuchElementException, and an index outside the unit throws
        // ArrayIndexOutOfBoundsException.
        Iterator<Integer> index = taskIndices.iterator();

        for (Event event : eventList) {
            final int idx = index.next();
            user.addEvent(blockIndex, this.taskIndices[blockIndex][sequenceID - 1][idx], event);
        }

        for (int i = 0; i < errors.length; i++) {
            if (errors[i] != null) {
                user.addErrorCode(blockIndex, this.taskIndices[blockIndex][sequenceID - 1][i], errors[i]);
            }
        }
    }

    /**
     * Unchecked, so it passes through the SAX parsing code. It carries the error code recorded for
     * the user plus the underlying exception. No message is passed to super, so log the source
     * instead.
     */
    public static class ParsingException extends RuntimeException {

        private static final long serialVersionUID = -2817000973489631411L;
        private final Exception source;
        private final String errorCode;

        public ParsingException(String errorCode, Exception source) {
            this.source = source;
            this.errorCode = errorCode;
        }

        public Exception getSource() {
            return source;
        }

        public String getErrorCode() {
            return errorCode;
        }
    }

}

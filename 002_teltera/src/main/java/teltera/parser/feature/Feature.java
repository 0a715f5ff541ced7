package teltera.parser.feature;

import java.util.Collection;
import java.util.logging.Level;

import teltera.parser.container.Event;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

/**
 * Extend this class to define a new feature. A feature is a data field such as
 * "Reuse" in CrsReuse. This is different from the concept of a property. A
 * property is an attribute of the task as defined in the tml file.
 */
public abstract class Feature {

    /**
     * The name/header of the feature. The names should be unique in order to
     * work properly with SPSS, R and other programs. However, this can be
     * overcome by adding an unique id to each name.
     *
     */
    private final String name;
    /**
     * Values of all features for each row in an array.
     *
     * Body. The values of the features. Each values in the array correspond to
     * an event for the respective user.
     */
    protected String[] values;
    /**
     * Flag that states whether a feature is able to be selected by GUI when
     * exporting data. (Does the feature belong to the task that was selected in
     * the task list?)
     */
    private boolean isSelectable;
    /**
     * Flag signaling whether a feature has been selected by GUI for export.
     */
    private boolean isSelected;
    /**
     * The raw name of the property of the task. This name is used to identify
     * the property, which is source of the feature's value, within the task.
     */
    private final String rawName;
    /**
     * Number of the values of the feature. I.e. number of the items;
     */
    private int size;
    private final String toolTip;

    /**
     * The default value that a feature has. If there is no result for
     * extraction, the feature is filled with this value.
     */
    protected static final String DEFAULT_VALUE = "NA";

    /**
     * Resolved to a display name by FeatureType.getName.
     */
    private final Class<? extends FeatureType> type;

    /**
     * Constructor the Feature class. You must call the super constructor in all
     * subclasses.
     *
     * @param name name of the feature (how the feature is called in the data
     *             file)
     * @param size the size of content array
     * @param rawName The raw name of the property of the task. This name is
     *                used to identify the feature's value source in TMT file
     * @param toolTip text that is displayed as a description for the feature on
     *                GUI
     * @param type the class of the feature type
     */
    protected Feature(String name, int size, String rawName, String toolTip,
            Class<? extends FeatureType> type) {
        this.name = name;
        // A negative size throws NegativeArraySizeException. Every slot starts as DEFAULT_VALUE
        // until an extraction writes it.
        this.values = new String[size];
        for (int i = 0; i < size; i++) {
            this.values[i] = DEFAULT_VALUE;
        }
        // size must equal values.length: getValues iterates up to size, so a subclass that
        // replaces values directly must keep the two in step, as reAllocate does.
        this.size = size;
        this.rawName = rawName;
        this.toolTip = toolTip;
        this.type = type;
        // set selectable
        this.isSelectable = false;
        isSelected = false;

        Utils.getLogger().log(Level.CONFIG,
                "FEATURE: " + this.getClass().getSimpleName() + " is created.");
    }

    /**
     * Gets the name of the feature
     *
     * @return String representation of the feature name
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets the tooltip of the feature.
     *
     * @return tooltip as description of the feature
     */
    public final String getTooltip() {
        return toolTip;
    }

    /**
     * Gets the raw name of the feature.
     *
     * @return raw name of the feature
     */
    public final String getRawName() {
        return rawName;
    }

    /**
     * Gets the content array size of the feature.
     *
     * @return size of content array
     */
    public final int getSize() {
        return size;
    }

    /**
     * Gets the class of the feature type of the feature
     *
     * @return class of the feature type
     */
    public final Class<? extends FeatureType> getType() {
        return type;
    }

    /**
     * The capability method. If the feature extraction depends on certain
     * property of a task (e.g. the distraction theme in stimuli), the method
     * decides whether the task is valid (so feature could be extracted from it)
     * or not. When a feature is not valid for a certain task, the value of the
     * task stays {@link #DEFAULT_VALUE}.
     *
     * @param taskClass The class of the source task
     * @return true if the class is instance of a known task for the feature
     */
    public abstract boolean isCapableForTask(Class<? extends Task> taskClass);

    /**
     * Method that should handle the extraction of the feature from task for
     * each event. The individual results for the events are written into the
     * array {@link #values} on the position indicated by the event ordinal
     * number in the events array passed by {@code events} as the parameter of
     * the method.
     *
     * @param taskClass The class of the source task for given feature
     * @param events the array of events
     */
    protected abstract void extract(Class<? extends Task> taskClass, Collection<Event> events);

    /**
     * Puts the values in the array and returns it.
     *
     * @param taskClass The class of the source task
     * @param events the collection of events
     * @return the array with the results for the feature
     */
    public final String[] getValues(Class<? extends Task> taskClass, Collection<Event> events) {

        // Resetting first keeps values from a previous task or user out of this result. A feature
        // that is not capable for the task returns all DEFAULT_VALUE.
        for (int i = 0; i < size; i++) {
            values[i] = DEFAULT_VALUE;
        }

        if (isCapableForTask(taskClass)) {
            extract(taskClass, events);
        }

        // Returns the internal array itself, so the next call or reAllocate overwrites or replaces
        // it. Callers that keep results must copy them.
        return values;
    }

    /**
     * Sets the selectable attribute of the feature. The {@link #isSelectable}
     * is used to determine whether the feature is active on the GUI.
     *
     * @param isSelectable Set to true, if the feature is selectable on the GUI
     */
    public final void setSelectable(boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    /**
     * Sets the state of the Feature. If the Feature should be added to the
     * table, then the attribute should be set to true.
     *
     * @param isSelected Set to true, if the feature should be exported.
     */
    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * States whether the feature should be active on the GUI.
     *
     * @return true if the feature is selectable.
     */
    public final boolean isSelectable() {
        return isSelectable;
    }

    /**
     * Is the feature selected to be writen in the final table?
     *
     * @return true if the feature should be added to the table
     */
    public final boolean isSelected() {
        return isSelected;
    }

    /**
     * Allocates new array with length {@code size} as the size of the array of
     * values of the feature and sets new size field. All values are set to
     * {@link #DEFAULT_VALUE}.
     *
     * @param size the new length of {@code values[]}.
     */
    protected final void reAllocate(int size) {
        // Arrays previously returned by getValues keep their old contents and are no longer
        // updated.
        this.size = size;
        this.values = new String[size];
        for (int i = 0; i < size; i++) {
            this.values[i] = DEFAULT_VALUE;
        }
    }
}

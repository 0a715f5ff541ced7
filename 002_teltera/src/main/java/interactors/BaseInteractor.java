package interactors;

import app.LdaApp;

import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Cell;

import libs.Context;
import libs.layouts.ICheckboxCell;

import models.BaseModel;
import models.FeatureModel;
import models.ParentModel;
import models.TaskModel;

import teltera.parser.domain.Domain;
import teltera.parser.feature.Feature;
import teltera.parser.feature.FeatureType;
import teltera.parser.run.LDA;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

/**
 * Base class for interactors. The engine logic should be placed here.
 * Some common methods are also defined here.
 */
public class BaseInteractor {

    /**
     * The engine loaded is always the first LDA implementation found in the plugin JAR.
     */
    private static final int SELECTED_PLUGIN_INDEX = 0;

    /**
     * CONTEXT field for storing objects.
     */
    protected static final Context CONTEXT = Context.getInstance();

    /**
     * The engine that is discovered and loaded from the given JAR file.
     */
    protected static LDA engine;

    /**
     * This static field holds the only strong reference to the listener. Without it the weak
     * wrapper below could let the listener be collected, and task checkbox changes would stop
     * syncing with the engine.
     */
    private static final ChangeListener<? super Boolean> TASKSELECTIONLISTENER = (obs, oldValue, newValue) -> SyncSelectedTasksWithEngine();

    /**
     * This wrapper is what gets registered on every task model. Toggling any task reruns the full
     * variable sync.
     */
    private static final ChangeListener<? super Boolean> WEAKTASKSELECTIONLISTENER = new WeakChangeListener<>(TASKSELECTIONLISTENER);

    /**
     * Initialize the engine used in this application. The method loads the classes
     * from the plugin JAR file and instantiates the first LDA implementation found.
     */
    public static void initEngine() {
        try {

            // The path is relative, so it resolves against the directory the application is
            // started from.
            Utils.loadClassesFromJar(Paths.get("bin/round1main_plugin.jar").toString());
            // If no LDA class is found, get(0) throws. The catch below then wraps that as a
            // loading failure.
            engine = (LDA) Utils.getClassesByType(LDA.class).get(SELECTED_PLUGIN_INDEX).newInstance();
            LdaApp.TITLEPROPERTY.set("Log Data Analyzer (Plugin: " + engine.getName() + ")");

        } catch (Exception e) {
            throw new RuntimeException("Exception while loading engine.", e);
        }
    }
    /**
     * Global wrapper method around processInput() method of the engine.
     * @param filePath path of the input file
     * @return the domains returned by the engine
     * @throws Exception
     */
    public static Domain[] processInput(String filePath) throws Exception {
        // Storing the processed datas in the CONTEXT field for future usage
        Domain[] domains = engine.processInput(filePath);
        // SyncSelectedTasksWithEngine and the result file writers read this entry, so input must
        // be processed before they run.
        CONTEXT.addContextObject("domainsEngine", domains);

        return domains;
    }

    /**
     * Synchronize the selected item in the engine - Called after a TASK checkbox is checked / unchecked.
     * Also invoked after new domains are wrapped for displaying.
     */
    public static void SyncSelectedTasksWithEngine() {

        Feature[] features;
        try {
            Domain[] domains = CONTEXT.getContextObject("domainsEngine");
            // Both context entries must already be stored. The list is cleared and refilled in
            // place, so anything holding it sees the update.
            ObservableList<ParentModel<FeatureModel>> variables = CONTEXT.getContextObject("variablesEngine");

            // The first sync takes the engine's default features. Later syncs pass the previous
            // selection so the engine can reselect it in the new feature list.
            if (!CONTEXT.hasContextObject("variables")){
                // If variables have not been selected yet, initialize the engine with its list of default variables
                features = engine.getFeatures(domains);
                CONTEXT.addContextObject("variables", features);
            } else {
                // In the case if domains have been reloaded and some selected variables, sync this changes with the engine. This will reselect the variables in the updated list.
                features = engine.getFeatures(domains, (Feature[])CONTEXT.getContextObject("variables"));
                CONTEXT.addContextObject("variables", features);
            }

            variables.clear();
            // LinkedHashMap keeps the groups in the engine's feature type order. Every type gets a
            // group, even one with no features.
            LinkedHashMap<String, ObservableList<FeatureModel>> featureHashMap = new LinkedHashMap<>();

            // construct map container for the selector view of the variables (what can be selected). First, let's create the list of Features for the HashMap:
            for (Class<? extends FeatureType> featureType : engine.getFeatureTypes()) {
                featureHashMap.put(FeatureType.getName(featureType), FXCollections.observableArrayList());
            }
            // Next, let's group them by their feature type ...
            for (Feature feature : features) {
                // Each feature's type must be one of getFeatureTypes(). Otherwise get() returns
                // null and this line throws.
                featureHashMap.get(FeatureType.getName(feature.getType())).add(new FeatureModel(feature));
            }
            // ... and add them to the featureview's rootItem's children
            featureHashMap.forEach((type, featureModels) -> {
                variables.add(new ParentModel<>(type, featureModels));
            });
        } catch (Exception ex) {
            // This also runs from a checkbox listener, so checked exceptions are rethrown
            // unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Method for wrapping Domain array to ObservableList (domainModels) so they can be displayed in JavaFX TreeView.
     * Furthermore, it wraps the Task objects of every block and unit into a single list per domain.
     * @param domains - domains that are returned by the engine
     * @return list containing the domains as parent items with their tasks
     */
    protected static List<ParentModel<? extends BaseModel>> wrapDomainObjects(Domain[] domains) {
        LinkedList<ParentModel<? extends BaseModel>> domainModels = new LinkedList<>();
        for (Domain domain : domains) {
            ObservableList<BaseModel> taskModels = FXCollections.observableArrayList();
            // getTasks() is indexed block, then unit, then task. blockIndex also indexes
            // getBlockIds(), so both arrays must line up.
            for (int blockIndex = 0; blockIndex < domain.getTasks().length; blockIndex++) {
                for (Task[] unit : domain.getTasks()[blockIndex]) {
                    for (Task task : unit) {
                        TaskModel tm = new TaskModel(task, domain.getBlockIds()[blockIndex], domain.getRawName());
                        tm.selectedProperty().addListener(WEAKTASKSELECTIONLISTENER);
                        taskModels.add(tm);
                    }
                }
            }
            // The units of each block are flattened into one task list per domain. An empty
            // domains array gives an empty list.
            domainModels.add(new ParentModel<>(domain.getName(), taskModels));
        }

        return domainModels;
    }

    /**
     * Re-usable method for setting opacity of disable list / table cells. Also re-used by
     * other interactors.
     * @param cell - the cell whose opacity is set
     * @param <T>
     */
    protected static <T extends ICheckboxCell> void setCellOpacity(Cell<T> cell) {
        // The cell must have an item. Callers check for a non-null item first.
        if (cell.getItem().disabledProperty().get()) {
            cell.setOpacity(0.5);
        } else {
            cell.setOpacity(1);
        }
    }

    /**
     * Getter for ZIP file statistics that the engine might provide using the getZIPStatistics method.
     * @return the statistics provided by the engine
     */
    public static String getZIPStatistics() {
        return engine.getZIPStatistics();
    }

    public static void mapEngineDomains(Domain[] domains) {
        // After new data was provided, remove items related to the previous input:
        ObservableList<ParentModel<? extends BaseModel>> domainList = CONTEXT.getContextObject("domainsModel");
        // The list is cleared and refilled in place, so views bound to it keep their reference.
        domainList.clear();

        // assigning new values to it
        domainList.addAll(wrapDomainObjects(domains));
        // This syncs explicitly, because adding new task models fires no selection change.
        SyncSelectedTasksWithEngine();
    }
}

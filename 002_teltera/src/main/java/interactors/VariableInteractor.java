package interactors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxListCell;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.util.Callback;

import libs.layouts.ICheckboxCell;

import models.FeatureModel;

import teltera.parser.domain.Domain;
import teltera.parser.feature.Feature;
import teltera.parser.run.LDA;
import teltera.parser.utils.Utils;

import utils.ErrorHelper;
import utils.IndicatorThread;

/**
 * Logic for Selecting variables panel.
 */
public class VariableInteractor extends BaseInteractor {

    /**
     * Method for adding custom cellFactory for the variable selector CheckBox ListView so disabled checkboxes get
     * opacity (as they serve as labels). Disabled checkbox items are also set to CANNOT BE SELECTED.
     * @return - cellFactory callback value
     */
    public static final Callback<ListView<FeatureModel>, ListCell<FeatureModel>> getFeatureListViewCellFactory() {
        return listView -> {

            // The checkbox is bound to each feature's selectedProperty.
            CheckBoxListCell<FeatureModel> cell = new CheckBoxListCell<>(t -> t.selectedProperty());
            cell.itemProperty().addListener((ChangeListener<FeatureModel>) (observable, oldItem, newItem) -> {
                if (newItem != null) {
                    cell.setDisable(cell.getItem().disabledProperty().get());
                    setCellOpacity(cell);
                    // The tooltip is reset for every item, so a reused cell never shows the
                    // previous feature's tooltip.
                    cell.setTooltip(cell.getItem().tooltipProperty().get());
                }
            });
            return cell;
        };
    }

    /**
     * Tree view factory for the variables selector view.
     * @return cellfactory
     */
    public static final Callback<TreeView<ICheckboxCell>, TreeCell<ICheckboxCell>> getTreeViewCellfactory() {
        return treeView -> {
            // The default constructor takes the checkbox state from CheckBoxTreeItem items.
            CheckBoxTreeCell<ICheckboxCell> cell = new CheckBoxTreeCell<>();
            cell.itemProperty().addListener((ChangeListener<ICheckboxCell>) (observable, oldValue, newValue) -> {
                if(newValue != null) {

                    cell.setDisable(cell.getItem().disabledProperty().get());
                    setCellOpacity(cell);
                }
            });
            return cell;
        };
    }

    /**
     * Invoke the extract method on the engine and pass the file stream as the destination.
     * Calculation is run on separate thread so the extreme-long operation lock doesn't occurs on JavaFX.
     * @param file destination file
     */
    public static void createResultFile(File file) {
        // Inputs are read on the calling thread before the worker starts. "variables" holds the
        // features from the last sync.
        Domain[] domains = CONTEXT.getContextObject("domainsEngine");
        Feature[] features = CONTEXT.getContextObject("variables");

        Thread engineThread = new Thread(() -> {
            try {
                // Progress is reset before extracting, so the indicator thread starts from zero.
                engine.resetProgressValue();
                engine.extract(domains, features, new FileOutputStream(file.getAbsolutePath()));
            } catch (IOException | IllegalAccessException | InstantiationException ex) {
                // This is rethrown unchecked so the uncaught handler below shows it.
                throw new RuntimeException(ex);
            }
        });
        // The handler is set before start() so that no failure escapes it.
        engineThread.setUncaughtExceptionHandler(ErrorHelper::showError);
        engineThread.start();

        // The indicator runs alongside the engine thread and reads the engine's progress.
        Thread indicatorThread = new Thread(new IndicatorThread(engine));
        indicatorThread.setUncaughtExceptionHandler(ErrorHelper::showError);
        indicatorThread.start();

        // This is logged as soon as both threads start, while extraction may still be running.
        Utils.getLogger().log(Level.INFO,"Engine's extract method has been successfully called.");
    }

    /**
     * Getter method for the wrapped engine reference.
     * @return the engine
     */
    public static LDA getEngine() {
        return engine;
    }

    /**
     * Invoke the dump event method of the engine.
     * Calculation is run on separate thread so the extreme-long operation lock doesn't occurs on JavaFX.
     * @param file destination file
     */
    public static void createRawResultFile(File file) {
        // The dump uses only the domains, not the selected variables.
        Domain[] domains = CONTEXT.getContextObject("domainsEngine");

        Thread engineThread = new Thread(() -> {
            try {
                engine.resetProgressValue();
                engine.dumpEvents(domains, new FileOutputStream(file.getAbsolutePath()));
            } catch (IOException | IllegalAccessException | InstantiationException ex) {
                throw new RuntimeException(ex);
            }
        });
        engineThread.setUncaughtExceptionHandler(ErrorHelper::showError);
        engineThread.start();

        Thread indicatorThread = new Thread(new IndicatorThread(engine));
        indicatorThread.setUncaughtExceptionHandler(ErrorHelper::showError);
        indicatorThread.start();

        Utils.getLogger().log(Level.INFO,"Engine's dump method has been successfully called.");
    }
}

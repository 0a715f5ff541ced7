/*
 * Runs the engine's full feature extraction for a ZIP file on a background thread and keeps the
 * resulting VariablesContainer in a shared static field. showDiagram later reads that field to
 * fill a modal chart or statistics window for one domain, task and feature, so it shows extracted
 * values only after an extraction thread has finished and replaced the field. Until then the field
 * holds the container from VariablesContainer.getInstance(). A cell factory styles the task tree,
 * showing parent rows in bold and dimming disabled task rows.
 */
package interactors;

import controllers.modals.diagram.HistogramFreqController;
import controllers.modals.diagram.HistogramRelFreqController;
import controllers.modals.diagram.PieChartController;
import controllers.modals.diagram.StatisticsController;

import java.io.IOException;
import java.util.logging.Level;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;
import javafx.util.Callback;

import libs.navigators.SceneNavigator;

import models.BaseModel;
import models.FeatureModel;
import models.ParentModel;
import models.TaskModel;

import teltera.parser.container.VariablesContainer;
import teltera.parser.domain.Domain;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import utils.ErrorHelper;
import utils.IndicatorThread;
import utils.constants.Labels;

/**
 * Interactor for the visualization tab.
 */
public class VisualizationInteractor extends BaseInteractor {

    /**
     * volatile because the engine thread writes this reference and the JavaFX thread reads it in
     * showDiagram, so the new container becomes visible to the reader once it is assigned.
     */
    private static volatile VariablesContainer variablesContainer = VariablesContainer.getInstance();

    /**
     * Extract all data.
     * Calculation is run on separate thread so the extreme-long operation lock doesn't occurs on JavaFX.
     * @param zipFilePath path of the input ZIP file
     */
    public static void extractAllData(SimpleStringProperty zipFilePath)  {

        // The extraction runs off the JavaFX thread, so this method returns as soon as both
        // threads are started and the caller is not told when extraction finishes.
        Thread engineThread = new Thread(() -> {
            engine.resetProgressValue();
            try {
                // zipFilePath is read when the worker runs, not when this method is called; the
                // assignment replaces the shared container only if extraction completes without
                // throwing.
                variablesContainer = engine.extractAllFeatures(zipFilePath.getValue());
            } catch (IllegalAccessException | InstantiationException | RuntimeException | IOException ex) {
                // Checked exceptions and runtime exceptions are all rethrown as RuntimeException
                // so they reach the thread's uncaught-exception handler.
                throw new RuntimeException(ex);
            }
        });
        // Failures on either thread go to ErrorHelper.showError rather than being lost with the
        // thread.
        engineThread.setUncaughtExceptionHandler(ErrorHelper::showError);
        engineThread.start();

        Thread indicatorThread = new Thread(new IndicatorThread(engine));
        indicatorThread.setUncaughtExceptionHandler(ErrorHelper::showError);
        indicatorThread.start();

        // This is logged right after the threads start, so it confirms that extraction was
        // started, not that it succeeded.
        Utils.getLogger().log(Level.INFO,"Engine's extract method has been successfully called.");
    }

    /**
     * Open modal diagram view.
     * @param domain
     * @param task
     * @param selectedTask
     * @param selectedFeature
     * @param selectedDiagram
     */
    public static void showDiagram(Domain domain, Task task, TaskModel selectedTask, FeatureModel selectedFeature,
        String selectedDiagram) {
        Stage stage = null;
        // The diagram type is matched by its exact label; any other string falls to default,
        // leaves stage null and opens nothing.
        switch (selectedDiagram){

        case "Pie Chart":
            // Pie chart
            stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("PieChartModalView"), Labels.PIE_CHART_MODAL_TITLE.toString());
            PieChartController pieChartController = SceneNavigator.getController("PieChartModalView");
            // Statistics are looked up by domain, the block id carried by the TaskModel, the task
            // and the engine Feature; the pie chart uses the statistics' diagram data.
            pieChartController.setDatas(domain.getName(), task.getName(), selectedFeature.getName(), variablesContainer.getStatistics(domain, selectedTask.getBlockId(), task, selectedFeature.getFeature()).getDiagramData());
            stage.show();
            break;
        case "Histogram (Relative Frequency)":
            // Histogram of relative frequencies
            stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("HistogramRelFreqModalView"), Labels.HISTOGRAM_REL_FREQ_MODAL_TITLE.toString());
            HistogramRelFreqController histogramRelFreqController = SceneNavigator.getController("HistogramRelFreqModalView");
            // The relative-frequency histogram uses the ED histogram of the same statistics entry.
            histogramRelFreqController.setDatas(domain.getName(), task.getName(), selectedFeature.getName(), variablesContainer.getStatistics(domain, selectedTask.getBlockId(), task, selectedFeature.getFeature()).getEDHistogram());
            stage.show();
        break;
        case "Bar Chart":
            // Bar Chart
            stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("HistogramFreqModalView"), Labels.HISTOGRAM_FREQ_MODAL_TITLE.toString());
            HistogramFreqController histogramFreqController = SceneNavigator.getController("HistogramFreqModalView");
            // The "Bar Chart" option opens the frequency histogram view and uses the EW histogram.
            histogramFreqController.setDatas(domain.getName(), task.getName(), selectedFeature.getName(), variablesContainer.getStatistics(domain, selectedTask.getBlockId(), task, selectedFeature.getFeature()).getEWHistogram());
            stage.show();
        break;
        case "Statistics":
            // Statistics
            stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("StatisticsModalView"), Labels.STATISTICS_MODAL_TITLE.toString());
            StatisticsController statisticsController = SceneNavigator.getController("StatisticsModalView");
            // The statistics view gets the whole statistics object rather than one derived series.
            statisticsController.setDatas(domain.getName(), task.getName(), selectedFeature.getName(), variablesContainer.getStatistics(domain, selectedTask.getBlockId(), task, selectedFeature.getFeature()));
            stage.show();
            break;

        default:
            break;
        }
    }

    /**
     * Factory method to set listener on cells of TASKs view.
     * @return - cellFactory callback value
     */
    public static Callback<TreeView<BaseModel>, TreeCell<BaseModel>> getTaskTreeViewCellFactory(){
        return new Callback<TreeView<BaseModel>, TreeCell<BaseModel>>() {
            @Override
            public TreeCell<BaseModel> call(TreeView<BaseModel> treeView) {
                TreeCell<BaseModel> cell = new TreeCell<>();
                // Tree cells are reused as the view scrolls, so each item change first clears the
                // text; an empty cell (null item) then shows no old name.
                cell.itemProperty().addListener((ChangeListener<BaseModel>) (obs, oldValue, newValue) -> {
                    // every time cell content changes, update text with the item's name.
                    cell.setText("");
                    if (newValue != null) {
                        cell.setText(newValue.getName());
                        // Parent rows are bold at size 14 and always enabled, while task rows use
                        // size 12 and are disabled when their model's disabledProperty is true.
                        if (newValue instanceof ParentModel) {
                            cell.setFont(Font.font(cell.getFont().getName(), FontWeight.BOLD, 14));
                            cell.setDisable(false);
                        } else {
                            cell.setFont(Font.font(cell.getFont().getName(), 12));
                            cell.setDisable(cell.getItem().disabledProperty().get());
                        }
                        // Opacity becomes 0.5 when the item's disabledProperty is true and 1
                        // otherwise, for parent rows as well as task rows.
                        setCellOpacity(cell);
                    }
                });
                return cell;
            }
        };
    }
}

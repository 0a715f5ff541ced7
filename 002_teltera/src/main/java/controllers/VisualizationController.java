/*
 * Drives the visualization screen. extractData fills the tree with each domain's chosen tasks,
 * shows a progress modal and starts extracting all variables. Choosing a task lists its chosen
 * variables that the task can supply. The Visualize button passes the task, variable and diagram
 * name to VisualizationInteractor. The context must hold zip_path, domainsModel, variablesEngine
 * and domainsEngine before these run.
 */
package controllers;

import com.jfoenix.controls.JFXButton;

import controllers.modals.MemoryProgressBarController;

import interactors.VisualizationInteractor;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ListView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Pane;

import libs.navigators.SceneNavigator;

import models.BaseModel;
import models.FeatureModel;
import models.ParentModel;
import models.TaskModel;

import teltera.parser.domain.Domain;

import utils.constants.Labels;

/**
 * Visual screening of the chosen variables: a task, one of its chosen variables and a chart.
 */
public class VisualizationController extends BaseController implements Initializable {

    @FXML
    private TreeView<BaseModel> taskTreeView;

    @FXML
    private ListView<FeatureModel> variableListView;

    @FXML
    private ListView<String> diagramListView;

    @FXML
    private JFXButton visualizeButton;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // An empty, hidden root makes the domains appear as top-level nodes.
        taskTreeView.setRoot(new TreeItem<>());
        taskTreeView.setShowRoot(false);
        taskTreeView.setCellFactory(VisualizationInteractor.getTaskTreeViewCellFactory());
        // A cleared selection passes null, which empties the variable list.
        taskTreeView.getSelectionModel().selectedItemProperty().addListener(
                (observable, oldValue, newValue) -> showVariablesOfTask(newValue == null ? null : newValue.getValue()));

        // The names showDiagram switches on
        diagramListView.getItems().setAll("Pie Chart", "Histogram (Relative Frequency)", "Bar Chart", "Statistics");

        // The button is enabled only while both a variable and a diagram are selected.
        visualizeButton.disableProperty().bind(variableListView.getSelectionModel().selectedItemProperty().isNull()
                .or(diagramListView.getSelectionModel().selectedItemProperty().isNull()));
    }

    /**
     * Offers the chosen tasks and extracts all variables of them, with the progress shown in a modal.
     */
    public void extractData() {
        loadTreeViewOfTasks();

        // The modal's bar is reset to zero before the modal is shown.
        Pane progressPane = SceneNavigator.loadPane("MemoryProgressBarView");
        ((MemoryProgressBarController) SceneNavigator.getController("MemoryProgressBarView")).progressBarReset();
        SceneNavigator.getModalForPane(progressPane, Labels.PROGRESS_MODAL_TITLE.toString()).show();

        SimpleStringProperty zipPath = context.getContextObject("zip_path");
        // Extraction reads the ZIP path from the context.
        VisualizationInteractor.extractAllData(zipPath);
    }

    private void loadTreeViewOfTasks() {
        ObservableList<ParentModel<? extends BaseModel>> domainList = context.getContextObject("domainsModel");
        // Cleared first, so repeated extractions don't add the domains twice.
        taskTreeView.getRoot().getChildren().clear();
        for (ParentModel<? extends BaseModel> domain : domainList) {
            // Only the chosen tasks have data
            TreeItem<BaseModel> domainItem = new TreeItem<>(domain);
            domainItem.setExpanded(true);
            domain.getChildren().filtered(BaseModel::isSelected)
                    .forEach(task -> domainItem.getChildren().add(new TreeItem<>(task)));
            // Domains with no chosen task are left out of the tree.
            if (!domainItem.getChildren().isEmpty()) {
                taskTreeView.getRoot().getChildren().add(domainItem);
            }
        }
    }

    private void showVariablesOfTask(BaseModel item) {
        variableListView.getItems().clear();
        // Domain nodes and null leave the list empty.
        if (!(item instanceof TaskModel)) {
            return;
        }
        TaskModel taskModel = (TaskModel) item;
        ObservableList<ParentModel<FeatureModel>> variables = context.getContextObject("variablesEngine");
        for (ParentModel<FeatureModel> variable : variables) {
            // Collects from every variable group only the chosen features that this task is
            // capable of.
            variable.getChildren().filtered(fm -> fm.isSelected() && taskModel.getTask().isCapableFor(fm.getFeature()))
                    .forEach(variableListView.getItems()::add);
        }
    }

    @FXML
    private void handleVisualizeButton() {
        // Variables are listed only while a task node is selected, so when the button is enabled
        // the selected item holds a TaskModel.
        TaskModel taskModel = (TaskModel) taskTreeView.getSelectionModel().getSelectedItem().getValue();
        Domain[] domains = context.getContextObject("domainsEngine");
        for (Domain domain : domains) {
            // The engine domain is matched to the task's domain by raw name, and showDiagram runs
            // for each match.
            if (domain.getRawName().equals(taskModel.getDomainName())) {
                VisualizationInteractor.showDiagram(domain, taskModel.getTask(), taskModel,
                        variableListView.getSelectionModel().getSelectedItem(),
                        diagramListView.getSelectionModel().getSelectedItem());
            }
        }
    }

    @FXML
    private void handleBackToVariablesButton() {
        // Returns the center of the screen to the variables view.
        SceneNavigator.getInstance().loadSceneOnCenter("VariablesView");
    }
}

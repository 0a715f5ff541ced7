/*
 * Builds the screen where the user picks features to export. It shows a checkbox tree of the
 * domains in the shared `domainsModel` list, and one pane per variable group published in the
 * `variablesEngine` list. A running count of selected features enables or disables the export and
 * next buttons. The tree and panes are built only by list-change listeners, so they track later
 * additions and removals on those context lists. Export asks for a target file, probes it for
 * write access, opens a progress modal and hands the file to `VariableInteractor`.
 */
package controllers;

import com.jfoenix.controls.JFXButton;

import controllers.modals.ExtractProgressBarController;

import interactors.VariableInteractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import libs.layouts.ICheckboxCell;
import libs.navigators.SceneNavigator;

import models.BaseModel;
import models.FeatureModel;
import models.ParentModel;

import teltera.errorhandling.LDAErrorCode;
import teltera.errorhandling.LDARuntimeException;

import utils.FileHandlerHelper;
import utils.FxmlHelper;
import utils.ResizeHelper;
import utils.constants.Labels;

public class VariablesController extends BaseController implements Initializable {

    @FXML
    private VBox containerBox;
    @FXML
    private TreeView<ICheckboxCell> treeView;
    @FXML
    private JFXButton exportButton;

    @FXML
    private JFXButton exportRawButton;

    @FXML
    private JFXButton nextToDataVisualizer;

    /**
     * Each strong listener field keeps its lambda reachable. The weak wrapper registered on the
     * list holds it only weakly, so the lambda would otherwise be garbage collected and the
     * listener would silently stop.
     */
    private ListChangeListener<? super ParentModel<? extends BaseModel>> domainListChangeListener;
    private WeakListChangeListener<? super ParentModel<? extends BaseModel>> weakDomainListChangeListener;
    private ListChangeListener<? super ParentModel<? extends BaseModel>> variableListChangeListener;
    private WeakListChangeListener<? super ParentModel<? extends BaseModel>> weakVariableListChangeListener;
    /**
     * Maps a variable's name to its pane so a removal can find the node to take out of
     * `containerBox`. A second variable with the same name overwrites the earlier entry.
     */
    private HashMap<String, Pane> featurePanes;

    /**
     * The same instance is used two ways: as the Boolean listener on every feature's selected
     * property, and as the holder of `numSelected` that the button bindings watch.
     */
    private MyChangeListener featureSelectionCounterListener = new MyChangeListener();
    private WeakChangeListener<Boolean> weakFeatureSelectionCounterListener =
            new WeakChangeListener<>(featureSelectionCounterListener);

    @Override
    @SuppressWarnings("unchecked")
    public void initialize(URL url, ResourceBundle rb) {
        // Runs first so the domain listener is in place before any other screen code can change
        // `domainsModel`.
        this.initTreeView();

        featurePanes = new HashMap<>();
        ObservableList<ParentModel<FeatureModel>> variables = FXCollections.observableArrayList();
        this.variableListChangeListener = this.getFeatureMapChangeListener();
        this.weakVariableListChangeListener =
                new WeakListChangeListener<>(this.variableListChangeListener);
        variables.addListener(this.weakVariableListChangeListener);
        // The list is published empty; panes appear only when other code adds variable groups to
        // it and the listener below reacts.
        context.addContextObject("variablesEngine", variables);
        // Shared under `progressValue` for other code to read and write.
        SimpleDoubleProperty progressValue = new SimpleDoubleProperty();
        context.addContextObject("progressValue", progressValue);

        // Export and next stay disabled while the selected-feature count is 0. The raw export
        // button has no such binding.
        exportButton.disableProperty().bind(
                Bindings.equal(featureSelectionCounterListener.numSelected, new SimpleIntegerProperty(0))
        );

        nextToDataVisualizer.disableProperty().bind(
                Bindings.equal(featureSelectionCounterListener.numSelected, new SimpleIntegerProperty(0))
        );
    }

    private void initTreeView() {
        CheckBoxTreeItem<ICheckboxCell> rootItem = new CheckBoxTreeItem<>();
        treeView.setRoot(rootItem);
        treeView.setCellFactory(VariableInteractor.getTreeViewCellfactory());
        treeView.setShowRoot(false);

        // The shared list is expected to be present under `domainsModel`. The tree gets entries
        // only from changes reported after the listener is added.
        ObservableList<ParentModel<? extends BaseModel>> domainList =
                context.getContextObject("domainsModel");
        this.domainListChangeListener = this.getDomainChangeListener();
        this.weakDomainListChangeListener =
                new WeakListChangeListener<>(this.domainListChangeListener);
        domainList.addListener(this.weakDomainListChangeListener);
    }

    /**
     * Builds one variable group's pane: a feature list, select-all and deselect-all buttons, and a
     * title chosen from the group name.
     */
    private AnchorPane createFeaturePane(ParentModel<FeatureModel> variable) {
        AnchorPane featurePane = new AnchorPane();
        ListView<FeatureModel> checkListView = new ListView<>(variable.getChildren());
        checkListView.setCellFactory(VariableInteractor.getFeatureListViewCellFactory());
        featurePane.setMaxHeight(300d);
        featurePane.setMinHeight(180d);
        featurePane.setMinWidth(225d);

        // Each feature's checkbox toggle reaches the shared counter listener through the weak
        // wrapper.
        for (FeatureModel fm : variable.getChildren()) {
            fm.selectedProperty().addListener(this.weakFeatureSelectionCounterListener);
        }
        
        JFXButton selectAll = FxmlHelper.createButton(
                Labels.SELECT_ALL.toString(),
                null,
                null,
                event -> setAllCheckboxesSelectState(event, checkListView, true)
        );
        // Select all is disabled when the group is already fully selected or is disabled as a
        // whole.
        BooleanBinding selectDisableBind = variable.selectedProperty().or(variable.disabledProperty());
        selectAll.disableProperty().set(selectDisableBind.get());
        selectAll.disableProperty().bind(selectDisableBind);
        
        JFXButton deselectAll = FxmlHelper.createButton(
                Labels.DESELECT_ALL.toString(),
                null,
                null,
                event -> setAllCheckboxesSelectState(event, checkListView, false)
        );
        // Deselect all is disabled only when the group is neither selected nor indeterminate, that
        // is when none of its features is checked.
        BooleanBinding deselectDisableBind = variable.selectedProperty().not()
                .and(variable.indeterminateProperty().not());
        deselectAll.disableProperty().set(deselectDisableBind.get());
        deselectAll.disableProperty().bind(deselectDisableBind);

        Label titleLabel = null;
        switch (variable.getName()) {
            case "General":
                titleLabel = new Label(variable.getName() + " Variables (all domains)");
                break;
            case "Specific":
                titleLabel = new Label(variable.getName() + " Variables (literacy/numeracy or problem solving)");
                break;
            case "Navigation-specific":
                titleLabel = new Label(variable.getName() + " Variables (problem solving and literacy)");
                break;
            case "Email-specific":
                titleLabel = new Label(variable.getName() + " Variables (problem solving)");
                break;
            // Any group name outside the four cases gets the title `unknown`.
            default:
                titleLabel = new Label("unknown");
                break;
        }
        titleLabel.getStyleClass().add("domain-title");

        this.setNodesResizePropertiesForPane(checkListView, selectAll, deselectAll);
        featurePane.getChildren().addAll(titleLabel, checkListView, selectAll, deselectAll);
        return featurePane;
    }

    /**
     * Appends to the end of the root's children, so tree order follows the order in which domains
     * were added.
     */
    private void loadTreeViewOfDomains(ParentModel<? extends BaseModel> domain) {
        CheckBoxTreeItem<ICheckboxCell> domainModelItem = this.getDomainTreeItem(domain);
        domain.getChildren().forEach((taskModel) -> {
            CheckBoxTreeItem<ICheckboxCell> taskModelItem = this.getTaskTreeItem(taskModel);
            domainModelItem.getChildren().add(taskModelItem);
        });
        treeView.getRoot().getChildren().add(domainModelItem);
    }

    @FXML
    private void handleBackToDomainsButton() {
        SceneNavigator.getInstance().loadSceneOnCenter("DomainView");
    }

    @FXML
    private void handleNextToVisualizerButton(MouseEvent event) {

        // The scene is loaded before its controller is fetched, so `extractData` runs on the
        // controller of the view just shown.
        SceneNavigator.getInstance().loadSceneOnCenter("VisualizationView");
        VisualizationController controller =
                SceneNavigator.getController("VisualizationView");
        controller.extractData();
    }

    @FXML
    private void handleExportButton(MouseEvent event) {
        // Only a single click exports; the second event of a double click returns here without
        // opening another dialog.
        if (event.getClickCount() != 1) {
            return;
        }
        File file = this.getSaveFileFromFileChooser("csv");

        if (file != null) {

            try {
                // opening the file checks that it can be written
                new FileOutputStream(file.getAbsolutePath()).close();
                // The modal is shown after the write probe succeeds and before the result file is
                // created. A file that cannot be opened therefore raises the error without any
                // modal appearing.
                showProgressModal();
                VariableInteractor.createResultFile(file);
            } catch (IOException ex) {
                // The `IOException` from the probe becomes an `LDARuntimeException` carrying
                // `CAN_NOT_ACCESS_FILE` and the chosen path.
                throw new LDARuntimeException(LDAErrorCode.CAN_NOT_ACCESS_FILE, file.getPath());
            }
        }
    }

    @FXML
    private void handleRawExportButton(MouseEvent event) {
        // Same flow as the CSV export, but with the txt chooser and the raw result writer.
        if (event.getClickCount() != 1) {
            return;
        }
        File file = this.getSaveFileFromFileChooser("txt");

        if (file != null) {

            try {
                // opening the file checks that it can be written
                new FileOutputStream(file.getAbsolutePath()).close();
                showProgressModal();
                VariableInteractor.createRawResultFile(file);
            } catch (IOException ex) {
                throw new LDARuntimeException(LDAErrorCode.CAN_NOT_ACCESS_FILE, file.getPath());
            }
        }
    }

    /**
     * A type other than `csv` or `txt` shows no dialog and returns null. A cancelled dialog also
     * returns null, and callers skip the export in both cases.
     */
    private File getSaveFileFromFileChooser(String type) {
        File file = null;
        FileChooser fileChooser = new FileChooser();
        fileChooser.setInitialDirectory(FileHandlerHelper.createDefaultOutputDirectory());
        if (type.equals("csv")) {
            FileChooser.ExtensionFilter extensionFilter
                    = new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv");
            fileChooser.setTitle("Export Results");
            fileChooser.getExtensionFilters().add(extensionFilter);
            file = fileChooser.showSaveDialog(SceneNavigator.getInstance().getPrimaryStage());
        } else if (type.equals("txt")) {
            FileChooser.ExtensionFilter extensionFilter
                    = new FileChooser.ExtensionFilter("TXT files (*.txt)", "*.txt");
            fileChooser.setTitle("Export Raw Results");
            fileChooser.getExtensionFilters().add(extensionFilter);
            file = fileChooser.showSaveDialog(SceneNavigator.getInstance().getPrimaryStage());
        }

        // The chosen file's parent directory is stored under `export_dir` in the shared context.
        if (file != null) {
            context.addContextObject("export_dir", file.getParentFile().getAbsolutePath());
        }
        return file;
    }

    /**
     * The tree item mirrors the domain model. Selection is bound in both directions, while the
     * indeterminate state flows only from model to item.
     */
    private CheckBoxTreeItem<ICheckboxCell> getDomainTreeItem(ParentModel<? extends BaseModel> domainModel) {
        CheckBoxTreeItem<ICheckboxCell> domainTreeItem = new CheckBoxTreeItem<>(domainModel);
        // Disabled domains start collapsed and enabled ones start expanded.
        domainTreeItem.setExpanded(!domainModel.isDisabled());
        // Independent items do not push their check state to children or parent, so any cascading
        // is left to the models.
        domainTreeItem.setIndependent(true);
        domainTreeItem.selectedProperty().bindBidirectional(domainModel.selectedProperty());
        domainTreeItem.indeterminateProperty().bind(domainModel.indeterminateProperty());
        return domainTreeItem;
    }

    private CheckBoxTreeItem<ICheckboxCell> getTaskTreeItem(BaseModel taskModel) {
        CheckBoxTreeItem<ICheckboxCell> taskTreeItem = new CheckBoxTreeItem<>(taskModel);
        taskTreeItem.setIndependent(true);
        taskTreeItem.selectedProperty().bindBidirectional(taskModel.selectedProperty());
        return taskTreeItem;
    }

    private ListChangeListener<? super ParentModel<? extends BaseModel>> getDomainChangeListener() {
        return change -> {
            while (change.next()) {
                if (change.wasAdded()) {
                    // Added items occupy `[from, to)` in the source list. For example, adding two
                    // domains to an empty list gives `from` 0 and `to` 2, loading indexes 0 and 1.
                    for (int i = change.getFrom(); i < change.getTo(); i++) {
                        loadTreeViewOfDomains(change.getList().get(i));
                    }
                }
                if (change.wasRemoved()) {
                    // Removal by index assumes the root's children are in the same order as the
                    // domain list.
                    treeView.getRoot().getChildren().remove(change.getFrom(),
                            change.getFrom() + change.getRemovedSize());
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private ListChangeListener<? super ParentModel<? extends BaseModel>> getFeatureMapChangeListener() {
        return change -> {
            while (change.next()) {
                if (change.wasAdded()) {
                    for (ParentModel<FeatureModel> variable
                            : (List<ParentModel<FeatureModel>>) (List<?>) change.getAddedSubList()) {
                        AnchorPane pane = createFeaturePane(variable);
                        ResizeHelper.HandleHBoxNodeSize(pane);
                        this.containerBox.getChildren().add(pane);
                        this.featurePanes.put(variable.getName(), pane);

                        // Features already checked when a group arrives are added to the total.
                        // For example, a group of 5 features with 2 checked raises the count by 2.
                        featureSelectionCounterListener.setValue(
                                featureSelectionCounterListener.getValue()
                                        + (int) variable.getChildren().stream().filter(fm -> fm.isSelected()).count()
                        );
                    }
                }
                if (change.wasRemoved()) {
                    for (ParentModel<? extends BaseModel> variable : change.getRemoved()) {
                        // The pane is looked up by name, dropped from the map and removed from the
                        // container in one step.
                        this.containerBox.getChildren().remove(this.featurePanes.remove(variable.getName()));
                        // The removed variable's selected features leave the running total; those
                        // of the remaining variables stay counted.
                        featureSelectionCounterListener.setValue(
                                featureSelectionCounterListener.getValue()
                                        - (int) variable.getChildren().stream().filter(fm -> fm.isSelected()).count()
                        );
                    }
                }
            }
        };
    }

    /**
     * The progress bar controller is reset after its view is loaded and before the modal is shown,
     * so each export starts from an empty bar.
     */
    private void showProgressModal() {
        Pane progressPane = SceneNavigator.loadPane("ExtractProgressBarView");
        ((ExtractProgressBarController)
                SceneNavigator.getController("ExtractProgressBarView")).progressBarReset();
        SceneNavigator.getModalForPane(progressPane, Labels.PROGRESS_MODAL_TITLE.toString()).show();
    }

}

package controllers;

import com.jfoenix.controls.JFXButton;

import interactors.DomainInteractor;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import libs.navigators.SceneNavigator;

import models.BaseModel;
import models.ParentModel;

import utils.FxmlHelper;
import utils.ResizeHelper;
import utils.constants.Labels;

public class DomainController extends BaseController implements Initializable {

    @FXML
    private HBox containerBox;

    /**
     * Keeps containerBox children parallel to the domain list, one pane per domain. New panes are
     * appended, so the order matches only while domains are appended at the end.
     */
    private final ListChangeListener<? super ParentModel<? extends BaseModel>> listChangeListener = change -> {
        while (change.next()) {
            if (change.wasAdded()) {
                for (int i = change.getFrom(); i < change.getTo(); i++) {
                    createCheckboxListViewOfDomains(change.getList().get(i));
                }
            }
            if (change.wasRemoved()) {
                // Removal reuses the list indexes, so containerBox must hold nothing but these
                // panes, in list order.
                containerBox.getChildren().remove(change.getFrom(), change.getFrom() + change.getRemovedSize());
            }
        }
    };

    /**
     * This field holds the only strong reference to the wrapped listener. The list registered in
     * the shared context therefore does not keep this controller alive, and listening stops once
     * the controller is collected.
     */
    private WeakListChangeListener<? super ParentModel<? extends BaseModel>> weakListChangeListener;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Create Observable List of Domains
        ObservableList<ParentModel<? extends BaseModel>> domainList = FXCollections.observableArrayList();
        // Add Change Listener to domain list
        weakListChangeListener = new WeakListChangeListener<>(listChangeListener);
        domainList.addListener(weakListChangeListener);

        //add observable list to context to be visible to other screens
        context.addContextObject("domainsModel", domainList);

        // Add Zip Statistics to Context
        SimpleStringProperty zipStatistics = new SimpleStringProperty();
        // BaseController.processInput reads this property and casts it to SimpleStringProperty.
        context.addContextObject("zipStatistics", zipStatistics);
    }

    private void createCheckboxListViewOfDomains(final ParentModel<? extends BaseModel> dm) {
        // Create Domain XY AnchorPane
        AnchorPane domainPane = createDomainPane(dm);

        // Let the domain pane grow horizontally
        ResizeHelper.HandleHBoxNodeSize(domainPane);

        // Add Domain Pane to Domains Container HBox
        containerBox.getChildren().add(domainPane);
    }

    private AnchorPane createDomainPane(final ParentModel<? extends BaseModel> domainModel) {
        // Create  Domains Pane
        AnchorPane domainPane = new AnchorPane();

        // Create Domain ListView model list
        ObservableList<BaseModel> tasks = (ObservableList<BaseModel>) domainModel.getChildren();

        // Create Domain checkboxlistview
        ListView<BaseModel> checkListView = new ListView<>(tasks);

        checkListView.setCellFactory(DomainInteractor.getCellFactoryWithOpacity());
        // The minimum width keeps each domain column readable when the HBox shrinks.
        checkListView.setMinWidth(225.0);

        // Create Select all button
        JFXButton selectAll = FxmlHelper.createButton(Labels.SELECT_ALL.toString(), null, null, event -> {
            setAllCheckboxesSelectState(event, checkListView, true);
        });
        //if domain and all its children are selected, disable select all domain button
        selectAll.disableProperty().bind(domainModel.selectedProperty().or(domainModel.disabledProperty()));

        // Create Deselect all button
        JFXButton deselectAll = FxmlHelper.createButton(Labels.DESELECT_ALL.toString(), null, null, event -> {
            setAllCheckboxesSelectState(event, checkListView, false);
        });
        //if domain and all its children are not selected, disable deselect all domain button
        deselectAll.disableProperty().bind(domainModel.selectedProperty().not().and(domainModel.indeterminateProperty().not()));

        // Create Domain Label
        Label label = new Label(domainModel.getName().toUpperCase());
        label.getStyleClass().add("checkListView-title");

        // Set Anchors
        setNodesResizePropertiesForPane(checkListView, selectAll, deselectAll);

        // Add Checkboxlistview Domain selectAll deselectAll to domainPane
        domainPane.getChildren().addAll(label, checkListView, selectAll, deselectAll);

        return domainPane;
    }

    @FXML
    private void handleNextToVariblesButton() {
        SceneNavigator.getInstance().loadSceneOnCenter("VariablesView");
    }

    @FXML
    private void handleZipStatistics() {
        Stage stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("ZipStatisticsModalView"), Labels.ZIP_STATISTICS_MODAL_TITLE.toString());
        stage.show();
    }
}

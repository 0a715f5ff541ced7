/*
 * Holds the helpers that controllers share: bulk selection of checkbox list items, anchoring of a
 * list and its two buttons, and the ZIP-open flow. handleOpen asks for a file, and processInput
 * parses it through BaseInteractor, shows DomainView, maps the parsed domains, unlocks the
 * data-selection menu, opens the statistics modal and publishes the statistics text and ZIP path
 * in the shared Context. The "zipStatistics" property read there is registered by
 * DomainController.initialize, and the view load comes before the read.
 */
package controllers;

import interactors.BaseInteractor;

import java.io.File;
import java.io.IOException;
import java.util.prefs.Preferences;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import libs.Context;
import libs.navigators.SceneNavigator;

import models.BaseModel;

import teltera.parser.domain.Domain;

import utils.FileHandlerHelper;
import utils.MenuHelper;
import utils.ResizeHelper;
import utils.constants.Labels;

public class BaseController {
    protected static Context context = Context.getInstance();
    protected SceneNavigator sceneNavigator = SceneNavigator.getInstance();

    protected void setAllCheckboxesSelectState(ActionEvent event, ListView<? extends BaseModel> checkListView, boolean isSelected) {
        // Only enabled items whose state differs from the target are changed, so disabled entries
        // keep their value. The event argument is not read.
        checkListView.getItems().filtered(t -> !t.isDisabled() && t.isSelected() != isSelected).forEach(t -> t.setSelected(isSelected));
    }

    /**
     * Positions all three nodes through ResizeHelper with fixed offsets. The list gets four
     * numbers, while each button gets two, with null in the other slots.
     */
    protected void setNodesResizePropertiesForPane(ListView<? extends BaseModel> checkListView, Button selectAll, Button deselectAll) {
        ResizeHelper.HandleAnchorPaneNodeSizes(checkListView, 25.00, 0.0, 40.00, 0.00);
        ResizeHelper.HandleAnchorPaneNodeSizes(selectAll, null, null, 0.00, 0.00);
        ResizeHelper.HandleAnchorPaneNodeSizes(deselectAll, null, 0.00, 0.00, null);
    }

    @FXML
    public void handleOpen() throws IOException, Exception {
        // If the dialog is cancelled, file is null and processInput returns without doing
        // anything.
        File file = getOpenFileFromFileChooser();
        processInput(file);
    }

    /**
     * Static, so it can run with a File from any source and not only from the dialog. A null file
     * is a no-op.
     */
    public static void processInput(File file) throws Exception {
        if (file != null) {
            Domain[] domains = BaseInteractor.processInput(file.getPath());
            SceneNavigator.getInstance().loadSceneOnCenter("DomainView");
            /**
             * Map Engin Domains to our domain model
             */
            BaseInteractor.mapEngineDomains(domains);

            /**
             * Unlock data selection menu item
             */
            MenuHelper.setDisableDataSelectionSubitems(false);

            handleZipStatistics();

            // Written after the modal is opened, so the statistics text is set once the modal
            // stage is already showing.
            SimpleStringProperty zipStatistics = context.getContextObject("zipStatistics");
            zipStatistics.set(BaseInteractor.getZIPStatistics());

            // A new property is stored under "zip_path" on each successful open.
            context.addContextObject("zip_path", new SimpleStringProperty(file.getPath()));
        }
    }

    private File getOpenFileFromFileChooser() {
        // The node is chosen by the runtime class's package, so every controller in this package
        // shares one stored "LastOpenedDirectoryPath".
        Preferences preferences = Preferences.userNodeForPackage(this.getClass());
        FileChooser fileChooser = new FileChooser();
        FileChooser.ExtensionFilter extensionFilter = new FileChooser.ExtensionFilter("ZIP files (*.zip)", "*.zip");
        File dir = FileHandlerHelper.createDefaultInputDirectory();

        String dirPath = preferences.get("LastOpenedDirectoryPath", null);
        // The stored folder is used only if it still exists. Otherwise the default input directory
        // stays as the start point.
        if (dirPath != null && new File(dirPath).exists()) {
            dir = new File(dirPath);
        }

        fileChooser.setInitialDirectory(dir);

        fileChooser.setTitle("Open ZIP file");
        fileChooser.getExtensionFilters().add(extensionFilter);

        File file = fileChooser.showOpenDialog(SceneNavigator.getInstance().getPrimaryStage());
        if (file != null) {
            // Stores the chosen file's folder for the next dialog. A cancelled dialog leaves the
            // previous value unchanged.
            preferences.put("LastOpenedDirectoryPath", file.getParent());
        }
        return file;
    }

    @FXML
    private static void handleZipStatistics() {
        Stage stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("ZipStatisticsModalView"), Labels.ZIP_STATISTICS_MODAL_TITLE.toString());
        // show() returns at once, so processInput continues while the modal is open.
        stage.show();
    }
}

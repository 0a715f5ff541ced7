package controllers.modals;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.stage.Stage;

import libs.navigators.SceneNavigator;

import utils.FxmlHelper;
import utils.constants.Labels;
import utils.constants.ViewConstant;

/**
 * Base of the modal controllers: the Close handler, and the modal shown after a chart was saved.
 */
public class BaseModalController {

    protected final Stage snapShotDoneModal = FxmlHelper.createModal(
            SceneNavigator.loadPane(ViewConstant.SNAPSHOT_DONE), Labels.EXPORT_PNG.toString());

    @FXML
    protected void handleClose(ActionEvent event) {
        ((Node) event.getSource()).getScene().getWindow().hide();
    }
}

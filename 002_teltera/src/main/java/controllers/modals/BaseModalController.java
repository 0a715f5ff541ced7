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

    /**
     * One stage for all modals: SnapShotView is loaded once and its pane can be the root of one
     * scene only.
     */
    protected static final Stage snapShotDoneModal = FxmlHelper.createModal(
            SceneNavigator.loadPane(ViewConstant.SNAPSHOT_DONE), Labels.EXPORT_PNG.toString());

    @FXML
    protected void handleClose(ActionEvent event) {
        ((Node) event.getSource()).getScene().getWindow().hide();
    }

    /**
     * Fits the modal showing the node to its content, after the content changed while shown.
     */
    protected static void fitModal(Node node) {
        if (node.getScene() != null && node.getScene().getWindow() != null) {
            node.getScene().getWindow().sizeToScene();
        }
    }
}

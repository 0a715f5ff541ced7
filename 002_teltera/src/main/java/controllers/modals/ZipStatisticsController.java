package controllers.modals;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import libs.Context;

import utils.constants.ContextConstant;

/**
 * Modal that shows the statistics of the open ZIP file, which BaseController.processInput stores
 * in the context.
 */
public class ZipStatisticsController extends BaseModalController implements Initializable {

    @FXML
    private Label zipStatisticsLabel;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // DomainController registers the property when the window starts, before any ZIP is open.
        SimpleStringProperty zipStatistics = Context.getInstance().getContextObject(ContextConstant.ZIP_STATISTICS);
        zipStatisticsLabel.textProperty().bind(zipStatistics);
        // The modal is shown before the statistics are set.
        zipStatistics.addListener((observable, oldValue, newValue) -> fitModal(zipStatisticsLabel));
    }
}

package controllers.modals;

import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

import libs.Context;

import utils.constants.Labels;

/**
 * Modal that follows the progress of extracting all variables into memory, and closes when it is done.
 */
public class MemoryProgressBarController extends BaseModalController {

    @FXML
    private ProgressBar progressBar;

    @FXML
    private Label progressLabel;

    /**
     * The progress value is set from the indicator thread, so the bar is updated on the JavaFX thread.
     */
    private final ChangeListener<Number> progressListener = (observable, oldValue, newValue) ->
            Platform.runLater(() -> showProgress(newValue.doubleValue()));

    public void progressBarReset() {
        showProgress(0);
        SimpleDoubleProperty progressValue = Context.getInstance().getContextObject("progressValue");
        progressValue.removeListener(progressListener);
        progressValue.addListener(progressListener);
    }

    private void showProgress(double value) {
        progressBar.setProgress(value);
        progressLabel.setText(Labels.PROCESSING_STATUS.toString() + Math.round(value * 100) + "%");
        if (value == 1) {
            ((SimpleDoubleProperty) Context.getInstance().getContextObject("progressValue"))
                    .removeListener(progressListener);
            progressBar.getScene().getWindow().hide();
        }
    }
}

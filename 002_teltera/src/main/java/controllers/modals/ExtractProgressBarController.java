/*
 * Shows an export's progress in a modal. A listener on the shared progress property updates the
 * bar and the percentage. Once the value reaches 1.0, it shows the export directory and the Open
 * button and disables Abort. Abort interrupts the engine's processing and closes the modal.
 */
package controllers.modals;

import interactors.VariableInteractor;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

import libs.Context;

import teltera.errorhandling.LDAErrorCode;
import teltera.errorhandling.LDARuntimeException;

import utils.constants.ContextConstant;
import utils.constants.Labels;

/**
 * Modal that follows the progress of an export. When the export is done, it tells where the file
 * was saved.
 */
public class ExtractProgressBarController extends BaseModalController implements Initializable {

    private static final Context CONTEXT = Context.getInstance();

    @FXML
    private ProgressBar progressBar;
    @FXML
    private Label progressLabel;
    @FXML
    private Label exportInfoLabel;
    @FXML
    private Button abortButton;
    @FXML
    private Button openButton;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // VariablesController registers the property; IndicatorThread sets it from its own thread.
        SimpleDoubleProperty progressValue = CONTEXT.getContextObject(ContextConstant.PROGRESS_VALUE);
        // The value changes on the export's thread, so each update is passed to the FX thread with
        // runLater.
        progressValue.addListener((observable, oldValue, newValue) ->
                Platform.runLater(() -> showProgress(newValue.doubleValue())));
    }

    public void progressBarReset() {
        showProgress(0.0);
    }

    private void showProgress(double value) {
        // Any value of 1.0 or above counts as done.
        boolean isDone = value >= 1.0;
        progressBar.setProgress(value);
        // The percentage is truncated, so 0.257 shows as 25%.
        progressLabel.setText(Labels.PROCESSING_STATUS.toString() + (int) (value * 100) + "%");
        exportInfoLabel.setText(isDone ? Labels.USER_INFORMATION_AFTER_EXTRACT.toString()
                + CONTEXT.getContextObject(ContextConstant.EXPORT_DIR) : "");
        abortButton.setDisable(isDone);
        openButton.setVisible(isDone);
        // The labels' text changes while the modal is shown, so the window is resized to fit.
        fitModal(progressBar);
    }

    @FXML
    private void handleAbort(ActionEvent event) {
        // Processing is interrupted before the modal closes.
        VariableInteractor.getEngine().interruptProcessing();
        handleClose(event);
    }

    @FXML
    private void handleOpenOutputDir() {
        String exportDir = CONTEXT.getContextObject(ContextConstant.EXPORT_DIR);
        // Not on the FX thread: the desktop call waits on the toolkit loop that thread runs.
        new Thread(() -> {
            try {
                Desktop.getDesktop().open(new File(exportDir));
            } catch (IOException | RuntimeException ex) {
                // An exception here ends only this background thread, carrying the directory's
                // path.
                throw new LDARuntimeException(LDAErrorCode.CAN_NOT_ACCESS_FILE, exportDir);
            }
        }).start();
    }
}

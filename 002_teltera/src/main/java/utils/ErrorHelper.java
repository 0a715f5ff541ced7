/*
 * Shows a failure to the user and logs it: showError queues an error dialog, a return to the
 * WelcomeView scene and the disabling of the data-selection menu items, then logs the exception.
 * The dialog text comes from the nearest LDARuntimeException in the cause chain when one exists,
 * otherwise from the exception itself.
 */
package utils;

import controllers.modals.ErrorController;

import java.util.logging.Level;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import libs.navigators.SceneNavigator;

import teltera.errorhandling.LDARuntimeException;
import teltera.parser.utils.Utils;

import utils.constants.Labels;

public class ErrorHelper {

    public static void showError(Thread thread, Throwable exception) {

        // The dialog, navigation and menu changes are queued on the JavaFX application thread, so
        // the log call below does not wait for them.
        Platform
                .runLater(() -> {
                    showErrorDialog(exception);
                    SceneNavigator.getInstance().loadSceneOnCenter("WelcomeView");
                    MenuHelper.setDisableDataSelectionSubitems(true);
                });
        Utils.logException(new RuntimeException(exception));
    }

    private static void showErrorDialog(Throwable exception) {
        try {

            FXMLLoader loader = FxmlHelper.createFxmlLoader("ErrorModalView");
            BorderPane root = loader.load();
            String errorMessage = exception.getMessage();
            Throwable cause = getCause(exception, LDARuntimeException.class);
            if (cause != null) {
                errorMessage = cause.getMessage();
            }

            ((ErrorController) loader.getController()).setErrorText(errorMessage);

            Stage modalStage = FxmlHelper.createModal(root, Labels.ERROR_MODAL_TITLE.toString());
            modalStage.show();
        } catch (Exception exc) {
            // A failure while loading or showing the dialog is only logged, not rethrown.
            Utils.getLogger().log(Level.WARNING, String
                    .format(Labels.ERROR_DIALOG_SHOW.toString() + "%s", exc.getMessage()));
            Utils.logException(exc);
        }
    }

    /**
     * Matches by exact class name, so a subclass of clazz does not count; walks getCause
     * recursively and returns null when the chain ends without a match.
     */
    private static Throwable getCause(Throwable e, Class<? extends Throwable> clazz) {
        if (clazz.getName().equals(e.getClass().getName())) {
            return e;
        }
        Throwable t = e.getCause();
        if (t != null) {
            return getCause(t, clazz);
        }
        return null;
    }

}

package controllers.modals;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

/**
 * Modal that shows an error message.
 */
public class ErrorController extends BaseModalController {

    @FXML
    private Label errorLabel;

    public void setErrorText(String errorText) {
        errorLabel.setText(errorText);
    }
}

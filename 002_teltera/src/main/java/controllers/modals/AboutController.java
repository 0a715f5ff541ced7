package controllers.modals;

import app.LdaApp;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

/**
 * Modal that shows the program's name, version and build date.
 */
public class AboutController extends BaseModalController implements Initializable {

    private static final String VERSION = "1.0";

    @FXML
    private Label versionLabel;
    @FXML
    private Label buildDateLabel;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        versionLabel.setText(VERSION);
        // The build date is the time the program's main class was compiled (or packed).
        try {
            long buildTime = LdaApp.class.getResource("LdaApp.class").openConnection().getLastModified();
            buildDateLabel.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(buildTime)));
        } catch (IOException ex) {
            buildDateLabel.setText("-");
        }
    }
}

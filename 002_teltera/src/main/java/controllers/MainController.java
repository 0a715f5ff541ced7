/*
 * Root controller for the main window. On initialize it starts the engine, wires the menu bar
 * through MenuHelper and shows WelcomeView in the center. Its handlers exit the platform, switch
 * the center to DomainView or VariablesView, launch the CHM help files through hh.exe, or open the
 * About modal without blocking.
 */
package controllers;

import interactors.BaseInteractor;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.MenuBar;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

import libs.navigators.SceneNavigator;

import teltera.errorhandling.LDAErrorCode;
import teltera.errorhandling.LDARuntimeException;

import utils.MenuHelper;
import utils.constants.Labels;

public class MainController extends BaseController implements Initializable {

    @FXML
    private MenuBar menuBar;
    @FXML
    private BorderPane mainPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs before the menu is set up and before the first view loads.
        BaseInteractor.initEngine();
        MenuHelper.init(menuBar);
        mainPane.setCenter(SceneNavigator.loadPane("WelcomeView"));
    }

    @FXML
    private void handleExit() {
        // Ends the JavaFX application thread, so the stage closes.
        Platform.exit();
    }

    @FXML
    private void handleDomain() {
        SceneNavigator.getInstance().loadSceneOnCenter("DomainView");
    }

    @FXML
    private void handleVariables() {
        SceneNavigator.getInstance().loadSceneOnCenter("VariablesView");
    }

    @FXML
    private void handleLDAHelp() {
        try {
            // Launches the help viewer with a path relative to the working directory and does not
            // wait for it. An IOException, such as when hh.exe cannot be started, becomes an
            // unchecked LDARuntimeException, so the handler declares no checked exception.
            new ProcessBuilder("hh.exe", "help/LDA Help.chm").start();
        } catch (IOException ex) {
            throw new LDARuntimeException(LDAErrorCode.HH_EXE_CAN_NOT_FOUND);
        }
    }

    @FXML
    private void handleVariableDescription() {
        try {
            new ProcessBuilder("hh.exe", "help/LDA Variables.chm").start();
        } catch (IOException ex) {
            throw new LDARuntimeException(LDAErrorCode.HH_EXE_CAN_NOT_FOUND);
        }
    }

    @FXML
    private void handleAbout() {
        Stage stage = SceneNavigator.getModalForPane(SceneNavigator.loadPane("AboutModalView"), Labels.ABOUT_MODAL_TITLE.toString());
        stage.show();
    }

}

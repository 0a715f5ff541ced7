/*
 * JavaFX entry point that prepares the main window, loads an icon font and English localized
 * properties, and has SceneNavigator build the "MainView" scene. It then adds drag-and-drop
 * handlers to that scene, so a dropped .zip file is passed to BaseController.processInput. A
 * window close request calls stop(), which exits the platform and logs the shutdown.
 */
package app;

import controllers.BaseController;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import libs.navigators.SceneNavigator;

import teltera.parser.utils.Utils;

import utils.ErrorHelper;

public class LdaApp extends Application implements EventHandler<WindowEvent> {

    public static final String TITLE = "Log Data Analyzer";
    final double MIN_WIDTH = 1200;
    final double MIN_HEIGHT = 675;
    /**
     * Shared and static, so any code can change the window title by setting this property.
     */
    public static final StringProperty TITLEPROPERTY = new SimpleStringProperty(TITLE);

    @Override
    public void start(Stage stage) throws Exception {
        // Set before any other setup, so exceptions not caught elsewhere reach
        // ErrorHelper.showError.
        Thread.setDefaultUncaughtExceptionHandler(ErrorHelper::showError);
        Font.loadFont(LdaApp.class.getResource("/font/fontawesome-webfont.ttf").toExternalForm(), 10);
        Utils.loadProperties(LdaApp.class.getResourceAsStream("/loc/en_US.property"));
        initStage(stage);
        SceneNavigator.newInstance(stage, "MainView");
        // Depends on the navigator call above having given the stage a scene; before that,
        // getScene() returns null.
        stage.getScene().setOnDragOver(getOnDragOver());
        stage.getScene().setOnDragDropped(getOnDragDropped());
        stage.show();
    }

    private void initStage(Stage stage) throws IOException {
        // Once bound, the title can't be set through setTitle, only through TITLEPROPERTY.
        stage.titleProperty().bind(TITLEPROPERTY);
        stage.setMinHeight(MIN_HEIGHT);
        stage.setMinWidth(MIN_WIDTH);
        stage.getIcons().add(new Image(LdaApp.class.getResourceAsStream("/images/icon_white.png")));
        stage.setOnCloseRequest(this);
    }

    @Override
    public void handle(WindowEvent event) {
        // The event is not consumed, so the window still closes after stop() runs.
        if (event.getEventType().equals(WindowEvent.WINDOW_CLOSE_REQUEST)) {
            stop();
        }
    }

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void stop() {
        Platform.exit();
        Utils.getLogger().log(Level.INFO, "Application was stopped.");
    }

    // Only a single dragged .zip file is accepted
    private EventHandler<? super DragEvent> getOnDragOver() {
        return event -> {
            Dragboard db = event.getDragboard();
            // Two dropped zips are refused, and so is a single "logs.ZIP", because endsWith is
            // case-sensitive.
            if (db.hasFiles() && db.getFiles().size() == 1 &&
                    db.getFiles().get(0).getName().endsWith(".zip")) {
                event.acceptTransferModes(TransferMode.COPY);
            } else {
                event.consume();
            }
        };
    }

    private EventHandler<? super DragEvent> getOnDragDropped() {
        return event -> {
            try {
                Dragboard db = event.getDragboard();
                // Takes the first file without checking again, because the drag-over handler
                // accepts only a single .zip.
                File file = db.getFiles().get(0);
                BaseController.processInput(file);
            } catch (Exception ex) {
                ErrorHelper.showError(Thread.currentThread(), ex);
            }
        };
    }
}

/*
 * Switches the app's views by loading each FXML view once and caching its root pane and controller
 * by name. newInstance must run first: it stores the singleton with the primary stage, sets the
 * main BorderPane as the scene root and preloads two views. Later calls place cached panes in the
 * main pane. One application-modal stage is reused for every dialog by swapping its scene root.
 */
package libs.navigators;

import app.LdaApp;

import java.io.IOException;
import java.util.HashMap;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import utils.FxmlHelper;

public class SceneNavigator {

    /**
     * Built during class initialization, and JavaFX creates a Stage only on its application
     * thread, so this class must first be used there.
     */
    private static final Stage modal = getModalStage();

    private final Stage primaryStage;

    /*
        Static singleton instance of SceneNavigator.
    */
    private static SceneNavigator instance;

    private static final HashMap<String, Pane> PANES = new HashMap<>();
    private static final HashMap<String, Object> CONTROLLERS = new HashMap<>();

    protected static BorderPane mainPane;

    public static void newInstance(Stage stage, String mainView) {
        instance = new SceneNavigator(stage);
        mainPane = loadPane(mainView);
        stage.setScene(new Scene(mainPane));
        // Preloading fills PANES and CONTROLLERS, so getController works for these views before
        // they are ever shown.
        loadPane("DomainView");
        loadPane("VariablesView");
    }

    /*
        Private instance constructor for singleton pattern.
    */
    private SceneNavigator(Stage ps) {
        primaryStage = ps;
    }

    public static SceneNavigator getInstance() {
        if (instance == null) {
            // Reached when newInstance has not been called yet.
            throw new RuntimeException("Scenenavigator instance is null, you cant get it.");
        }

        return instance;
    }

    /*
        Getter for the modal window.
    */
    public static Stage getModal() {
        return modal;
    }

    public static void setMainPane(BorderPane mainPane) {
        SceneNavigator.mainPane = mainPane;
    }

    public static Stage getModalStage() {
        final Stage m = new Stage();
        m.initModality(Modality.APPLICATION_MODAL);
        m.getIcons().add(new Image(LdaApp.class.getResourceAsStream("/images/icon_white.png")));
        m.setResizable(false);
        // An event filter gets the key before controls inside the dialog, so Escape closes the
        // modal whatever has focus.
        m.addEventFilter(KeyEvent.KEY_PRESSED, evt -> {
            if (evt.getCode().equals(KeyCode.ESCAPE)) {
                m.close();
            }
        });

        m.getIcons().add(new Image(LdaApp.class.getResourceAsStream("/images/icon_white.png")));

        return m;
    }

    /**
     * Puts the pane into the shared modal and returns it unshown; the caller chooses whether to
     * show it and how.
     */
    public static Stage getModalForPane(Pane p, String title) {
        if (modal.getScene() == null) {
            modal.setScene(new Scene(p));
        } else {
            modal.getScene().setRoot(p);
        }

        modal.setTitle(title);
        // The one modal stage is reused, so it must fit each new root.
        modal.sizeToScene();

        return modal;
    }

    /*
        Loading the view with the specific name on center pane.
    */
    public void loadSceneOnCenter(String fxml) {
        Pane panel = loadPane(fxml);
        mainPane.setCenter(panel);
    }

    /*
        Loading the view with the specific name on main pane.
    */
    public void loadSceneOnMainPane(String fxml) {
        Pane pane = loadPane(fxml);
        // Replaces every child of the main BorderPane, including its center, top and side nodes,
        // with the loaded pane.
        mainPane.getChildren().setAll(pane);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getController(String fxml) {
        // Returns null for a view that loadPane has not loaded yet.
        return (T) CONTROLLERS.get(fxml);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Pane> T loadPane(String fxml) {
        // check if we have already loaded this pane before
        if (!PANES.containsKey(fxml)) {
            FXMLLoader fxmlLoader = FxmlHelper.createFxmlLoader(fxml);

            // load content
            try {
                PANES.put(fxml, fxmlLoader.load());
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }

            // insert controller
            CONTROLLERS.put(fxml, fxmlLoader.getController());
        }

        // Every call returns the same Pane instance, so a view keeps its state between visits and
        // can sit in only one parent at a time.
        return (T) PANES.get(fxml);
    }

    public Stage getPrimaryStage() {
        return primaryStage;
    }
}

package utils;

import com.jfoenix.controls.JFXButton;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Callback;

public class FxmlHelper {

    /**
     * "ErrorModalView" resolves to "/views/ErrorModalView.fxml", read from the classpath root.
     */
    final static String VIEW_PATH_FORMATTER = "/views/%s.fxml";

    /**
     * Create FXL loader for a view.
     * @param fxmlFileName	The name of the view XML file.
     * @return {@link FXMLLoader}
     */
    public static FXMLLoader createFxmlLoader(String fxmlFileName) {

        FXMLLoader fxmlLoader = new FXMLLoader();
        // getResource returns null for a missing view; the failure then shows up at load(), not
        // here.
        fxmlLoader.setLocation(
                FxmlHelper.class.getResource(String.format(VIEW_PATH_FORMATTER, fxmlFileName)));

        return fxmlLoader;
    }

    /**
     * Create a modal window and sets all the necessary properties of the modal.
     * @param root	The {@link Pane} root elemment.
     * @param title The title of the modal window.
     * @return	{@link Stage} modal window.
     */
    public static Stage createModal(Pane root, String title) {
        Stage modal = new Stage();
        // APPLICATION_MODAL blocks input to every other window of the application while this one
        // is shown.
        modal.initModality(Modality.APPLICATION_MODAL);

        modal.setScene(new Scene(root));
        modal.setTitle(title);
        modal.setResizable(false);

        return modal;
    }

    /**
     * Create a ListView element for checkboxes and add all the necessary properties to it.
     * @param list The list of elements that should appear in the {@link ListView}
     * @param updateCheckboxes	The method that implements checked behaviour for checkboxes
     * @param <T> The type of the {@link ListView} element.
     * @return	The {@link ListView} eleement.
     */
    public static <T> ListView<T> createCheckboxListView(List<T> list,
            Callback<ListView<T>, ListCell<T>> updateCheckboxes) {
        // The list must already be an ObservableList, or the cast throws ClassCastException. The
        // view uses that list, so later changes to it appear in the view.
        ListView<T> listView = new ListView<T>((ObservableList<T>) list);

        listView.setCellFactory(updateCheckboxes);
        return listView;
    }

    public static JFXButton createButton(String name, Double layoutX, Double layoutY,
            EventHandler<ActionEvent> actionMethod) {
        JFXButton button = new JFXButton(name);
        // A null coordinate leaves that layout position unchanged.
        if (layoutX != null) {
            button.setLayoutX(layoutX);
        }
        if (layoutY != null) {
            button.setLayoutY(layoutY);
        }
        button.setOnAction(actionMethod);
        // Tab navigation skips the button.
        button.focusTraversableProperty().set(false);
        return button;
    }
}

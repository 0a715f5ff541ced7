package utils;

import javafx.collections.ObservableList;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;

public class MenuHelper {

    private static ObservableList<Menu> menus;

    /**
     * Initialize menu bar
     * @param menuBar The {@link MenuBar} of the application.
     */
    public static void init(MenuBar menuBar) {
        menus = menuBar.getMenus();
        // The data-selection items start disabled until enabled elsewhere.
        setDisableDataSelectionSubitems(true);
    }

    /**
     * Disabele menu items
     * @param value Disable or enable
     */
    public static void setDisableDataSelectionSubitems(boolean value) {
        // Requires init to have run, at least two menus, and at least two items in the second menu
        // (index 1).
        menus.get(1).getItems().get(0).setDisable(value);
        menus.get(1).getItems().get(1).setDisable(value);
    }
}

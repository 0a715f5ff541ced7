package interactors;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.cell.CheckBoxListCell;
import javafx.util.Callback;

import libs.layouts.ICheckboxCell;

/**
 * Interactor for Domains & Tasks Panel.
 */
public class DomainInteractor extends BaseInteractor {

    /**
     * Method for adding custom cellFactory for tasks CheckBox ListView so disabled checkboxes get opacity (as
     * they serve as labels). Checkboxes for the disabled TASK items are set to disabled. (not selectable)
     * @param <T> - the list cell type
     * @return - cellFactory callback value
     */
    public static <T extends ICheckboxCell> Callback<ListView<T>, ListCell<T>> getCellFactoryWithOpacity() {
        return listView -> {

            // The checkbox is bound to each item's own selectedProperty.
            CheckBoxListCell<T> cell = new CheckBoxListCell<>(t -> t.selectedProperty());
            cell.itemProperty().addListener((ChangeListener<T>) (observable, oldItem, newItem) -> {
                // Cells are reused and get a null item when emptied. Disable state and opacity are
                // reapplied for every new item, so they never carry over from a previous one.
                if (newItem != null) { // if not set to null
                    cell.setDisable(cell.getItem().disabledProperty().get());
                    setCellOpacity(cell);
                }
            });

            return cell;
        };
    }

    /**
     * Getter for ZIP file statistics that the engine might provide using the getZIPStatistics method.
     * @return the statistics provided by the engine
     */
    public String getZipStatistics() {
        return engine.getZIPStatistics();
    }
}

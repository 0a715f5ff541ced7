/*
 * A ListView whose items must expose checkbox-cell properties, built directly on a given
 * observable list.
 */
package libs.layouts;

import javafx.collections.ObservableList;
import javafx.scene.control.ListView;

public class CheckboxListView<T extends ICheckboxCell> extends ListView<T> {
    public CheckboxListView(ObservableList<T> items) {
        super(items);
    }
}

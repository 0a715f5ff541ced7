/*
 * Properties a list item exposes to a checkbox cell: its checked state, a read-only label and a
 * disabled flag.
 */
package libs.layouts;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;

public interface ICheckboxCell {
    BooleanProperty selectedProperty();

    ReadOnlyStringProperty nameProperty();

    BooleanProperty disabledProperty();
}

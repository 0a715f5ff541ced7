/*
 * Wraps a parser Feature for the UI: its selected state, tooltip text and type are copied in once,
 * and from then on every change to the selected property is written back into the Feature.
 */
package models;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Tooltip;

import teltera.parser.feature.Feature;
import teltera.parser.feature.FeatureType;

public class FeatureModel extends BaseModel {

    private final Class<? extends FeatureType> featureType;
    private final Feature feature;
    private final SimpleObjectProperty<Tooltip> tooltipProperty;

    private final ChangeListener<? super Boolean> selectedListener;
    private final WeakChangeListener<? super Boolean> weakSelectedListener;

    public FeatureModel(Feature feature) {
        super(feature.getName(), feature.isSelectable());

        // Set before the listener is attached, so this initial value is not written back into the
        // Feature.
        selectedProperty().set(feature.isSelected());

        tooltipProperty = new SimpleObjectProperty<>(new Tooltip(feature.getTooltip()));
        featureType = feature.getType();
        this.feature = feature;

        // Held in a field because the property keeps only a weak reference to it; the write-back
        // lasts as long as this model is reachable.
        selectedListener = (observable, oldValue, newValue) -> feature.setSelected(newValue);

        weakSelectedListener = new WeakChangeListener<>(selectedListener);
        selectedProperty().addListener(weakSelectedListener);
    }

    @Override
    public String toString() {
        return getName();
    }

    // region Getters and Setters

    public SimpleObjectProperty<Tooltip> tooltipProperty() {
        return tooltipProperty;
    }

    public Class<? extends FeatureType> getFeatureType() {
        return featureType;
    }

    public Feature getFeature() {
        return feature;
    }

    // endregion Getters and Setters
}

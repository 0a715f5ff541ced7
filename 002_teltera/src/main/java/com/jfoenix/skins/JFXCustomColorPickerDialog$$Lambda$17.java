/*
 * Event handler that keeps a Region, a JFXCustomColorPicker.RecentColorPath and a StackPane, and
 * on each event passes all three, in that order, plus the event to
 * JFXCustomColorPickerDialog._lambda$null$13.
 */
package com.jfoenix.skins;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

final class JFXCustomColorPickerDialog$$Lambda$17
        implements EventHandler {
    private final Region region;
    private final JFXCustomColorPicker.RecentColorPath path;
    private final StackPane pane;

    private JFXCustomColorPickerDialog$$Lambda$17(Region region, JFXCustomColorPicker.RecentColorPath recentColorPath, StackPane stackPane) {
        this.region = region;
        this.path = recentColorPath;
        this.pane = stackPane;
    }

    private static EventHandler of(Region region, JFXCustomColorPicker.RecentColorPath recentColorPath, StackPane stackPane) {
        return new JFXCustomColorPickerDialog$$Lambda$17(region, recentColorPath, stackPane);
    }

    @Override
    public void handle(Event event) {
        // The event is cast to ActionEvent, so registering this handler for any other event type
        // makes handle throw ClassCastException; exceptions from the target are not caught here.
        JFXCustomColorPickerDialog._lambda$null$13(this.region, this.path, this.pane, (ActionEvent)event);
    }

    public static EventHandler lambdaFactory$(Region region, JFXCustomColorPicker.RecentColorPath recentColorPath, StackPane stackPane) {
        return new JFXCustomColorPickerDialog$$Lambda$17(region, recentColorPath, stackPane);
    }
}

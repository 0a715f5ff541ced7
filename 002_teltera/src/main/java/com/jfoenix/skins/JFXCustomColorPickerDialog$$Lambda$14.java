/*
 * Binds a StackPane into a raw Callable: call() hands the stored pane to
 * JFXCustomColorPickerDialog._lambda$null$19 and returns its result, so that work runs when the
 * Callable is invoked, not when it is built.
 */
package com.jfoenix.skins;

import java.util.concurrent.Callable;

import javafx.scene.layout.StackPane;

final class JFXCustomColorPickerDialog$$Lambda$14
        implements Callable {
    private final StackPane pane;

    private JFXCustomColorPickerDialog$$Lambda$14(StackPane stackPane) {
        this.pane = stackPane;
    }

    private static Callable of(StackPane stackPane) {
        return new JFXCustomColorPickerDialog$$Lambda$14(stackPane);
    }

    @Override
    public Object call() {
        try {
            return JFXCustomColorPickerDialog._lambda$null$19(this.pane);
        } catch (Throwable thrown) {
            // The throw keyword is needed only because the compiler cannot see that rethrow never
            // returns; the object thrown is the one caught.
            throw rethrow(thrown);
        }
    }

    public static Callable lambdaFactory$(StackPane stackPane) {
        return new JFXCustomColorPickerDialog$$Lambda$14(stackPane);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

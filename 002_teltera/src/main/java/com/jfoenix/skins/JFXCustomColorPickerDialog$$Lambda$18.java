/*
 * Callable that stores one JFXCustomColorPicker.RecentColorPath and returns the result of
 * JFXCustomColorPickerDialog._lambda$null$11 for it each time call() is invoked.
 */
package com.jfoenix.skins;

import java.util.concurrent.Callable;

final class JFXCustomColorPickerDialog$$Lambda$18
        implements Callable {
    private final JFXCustomColorPicker.RecentColorPath path;

    private JFXCustomColorPickerDialog$$Lambda$18(JFXCustomColorPicker.RecentColorPath recentColorPath) {
        this.path = recentColorPath;
    }

    private static Callable of(JFXCustomColorPicker.RecentColorPath recentColorPath) {
        return new JFXCustomColorPickerDialog$$Lambda$18(recentColorPath);
    }

    @Override
    public Object call() {
        try {
            // The same path reference is passed on every call, so repeated calls see any changes
            // made to that object in between; failures leave through rethrow unwrapped.
            return JFXCustomColorPickerDialog._lambda$null$11(this.path);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Callable lambdaFactory$(JFXCustomColorPicker.RecentColorPath recentColorPath) {
        return new JFXCustomColorPickerDialog$$Lambda$18(recentColorPath);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Polls the LDA engine's progress every 100 ms and copies it into the shared "progressValue"
 * property from the Context, setting it to 0 first and to 1 at the end.
 */
package utils;

import javafx.beans.property.SimpleDoubleProperty;

import libs.Context;

import teltera.parser.run.LDA;

public class IndicatorThread implements Runnable{
    private LDA engine = null;

    protected static final Context CONTEXT = Context.getInstance();

    public IndicatorThread(LDA engine) {
        this.engine = engine;
    }

    @Override
    public void run() {

        SimpleDoubleProperty progressValue = CONTEXT
                .getContextObject("progressValue");

        progressValue.set(0.00);

        // Loops until the engine reports exactly 1; an interrupted sleep ends the loop by
        // rethrowing as a RuntimeException.
        while(engine.getProgressValue() != 1) {

            progressValue.set(engine.getProgressValue());

            try {
                Thread.sleep(100);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        progressValue.set(1);
    }
}

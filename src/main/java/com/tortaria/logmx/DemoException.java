package com.tortaria.logmx;

/** Thrown where the demo refuses an action. */
public class DemoException extends EvaluationException {
    /**
     * Carries no message; the type alone tells callers the demo refused.
     */
    public DemoException() {
    }
}

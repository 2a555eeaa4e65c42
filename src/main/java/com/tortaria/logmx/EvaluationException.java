package com.tortaria.logmx;

/** Thrown where a feature is refused in the evaluation version; base of the evaluation exceptions. */
public class EvaluationException extends Exception {
    /**
     * Subclasses let callers catch every evaluation refusal through this one type.
     */
    public EvaluationException() {
    }
}

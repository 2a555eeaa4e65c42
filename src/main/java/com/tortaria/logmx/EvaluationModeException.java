package com.tortaria.logmx;

/** Thrown to skip code that the evaluation version does not run. */
public class EvaluationModeException extends EvaluationException {
    /**
     * Carries no message; catching EvaluationException catches this one as well.
     */
    public EvaluationModeException() {
    }
}

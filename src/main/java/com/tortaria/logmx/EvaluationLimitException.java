package com.tortaria.logmx;

/** Thrown where an evaluation limit refuses a feature. */
public class EvaluationLimitException extends EvaluationException {
    /**
     * Carries no message; catching EvaluationException catches this one as well.
     */
    public EvaluationLimitException() {
    }
}

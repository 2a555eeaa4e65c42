package com.tortaria.logmx;

/** Thrown where a feature is unavailable in the evaluation version. */
public class FeatureUnavailableException extends EvaluationException {
    /**
     * Carries no message; catching EvaluationException catches this one as well.
     */
    public FeatureUnavailableException() {
    }
}

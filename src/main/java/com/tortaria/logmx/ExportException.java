package com.tortaria.logmx;

/** Thrown where an export is refused. */
public class ExportException extends EvaluationException {
    /**
     * Carries no message; catching EvaluationException catches this one as well.
     */
    public ExportException() {
    }
}

package com.tortaria.logmx;

/** Thrown where a step is not available. */
public class NotAvailableException extends Exception {
    /**
     * Extends Exception directly, so catching EvaluationException does not catch it.
     */
    public NotAvailableException() {
    }
}

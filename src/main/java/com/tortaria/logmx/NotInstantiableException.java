package com.tortaria.logmx;

/** Thrown by constructors of classes that must not be instantiated. */
public class NotInstantiableException extends Exception {
    /**
     * Not an EvaluationException, so a catch of that base type lets it pass.
     */
    public NotInstantiableException() {
    }
}

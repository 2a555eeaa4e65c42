/*
 * Parameter kinds whose toString gives a label; HOST, LOGIN, PASSWORD and FILEPATH all print
 * "string", just like STRING, so name() is needed to tell them apart.
 */
package com.tortaria.logmx.business;

/**
 * Type of LogURL parameters.
 *
 */
public enum LogURLParameterType {
    STRING("string"),
    INTEGER("integer"),
    BOOLEAN("boolean"),
    HOST("string"),
    LOGIN("string"),
    PASSWORD("string"),
    FILEPATH("string");

    private final String label;

    LogURLParameterType(final String label) {
        this.label = label;
    }

    public final String toString() {
        return label;
    }
}

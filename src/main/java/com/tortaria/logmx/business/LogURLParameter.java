package com.tortaria.logmx.business;

/**
 * A named, typed parameter whose value and default are checked against the type whenever they are
 * set.
 */
public class LogURLParameter {

    private final String name;
    private Object value = null;
    private LogURLParameterType type = null;
    private Object defaultValue = null;
    private boolean optional = false;

    /**
     * Constructor.
     *
     * @param name parameter name
     * @param type parameter type
     */
    public LogURLParameter(final String name, final LogURLParameterType type) {
        this(name, type, null);
    }

    /**
     * Constructor.
     *
     * @param name parameter name
     * @param type parameter type
     * @param defaultValue default value for this parameter
     */
    public LogURLParameter(final String name, final LogURLParameterType type, final Object defaultValue) {
        this(name, type, defaultValue, false);
    }

    /**
     * Constructor.
     *
     * @param name parameter name
     * @param type parameter type
     * @param defaultValue default value for this parameter
     * @param optional whether this parameter is optional or not
     */
    public LogURLParameter(final String name, final LogURLParameterType type, final Object defaultValue, final boolean optional) {
        // Name and type are required. validate reads type, so type must be assigned before the
        // default is checked.
        if(name == null || type == null) {
            throw new IllegalArgumentException("name and type can't be null");
        }


        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.optional = optional;

        // Validate the default value against the parameter type
        if(defaultValue != null) {
            // A default of the wrong Java type makes construction fail with
            // IllegalArgumentException.
            validate(defaultValue);
        }
    }

    /**
     * Clones this LogURLParameter.
     *
     * @return clone as an Object
     */
    public Object clone() {
        // Going through the constructor re-checks the default. The value is copied as is, because
        // setValue already checked it.
        LogURLParameter other = new LogURLParameter(name, type, defaultValue, optional);
        other.value = value;

        return other;
    }

    /**
     * Gets name of this parameter.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets value of this parameter.
     *
     * @return value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets value of this parameter.
     *
     * @param value value to set
     */
    public void setValue(final Object value) {
        validate(value);
        this.value = value;
    }

    /**
     * Gets default value of this parameter.
     *
     * @return value
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets default value of this parameter.
     *
     * @param defaultValue default value to set
     */
    public void setDefaultValue(final Object defaultValue) {
        validate(defaultValue);
        this.defaultValue = defaultValue;
    }

    /**
     * Gets type of this parameter.
     *
     * @return LogURLParameterType
     */
    public LogURLParameterType getType() {
        return type;
    }

    /**
     * Determines whether this parameter is optional.
     *
     * @return optional status
     */
    public boolean isOptional() {
        return optional;
    }

    /**
     * Sets optional status of this parameter.
     *
     * @param optional true if this parameter is optional
     */
    public void setOptional(final boolean optional) {
        this.optional = optional;
    }

    /**
     * null is always accepted. BOOLEAN needs a Boolean and INTEGER an Integer. Every other type,
     * including HOST and PASSWORD, needs a String.
     */
    private void validate(final Object value) {
        if(value == null) {
            return;
        }

        if(type == LogURLParameterType.BOOLEAN) {
            if(!(value instanceof Boolean)) {
                throw new IllegalArgumentException("non-boolean value (" + value.getClass().getName() + ") specified for boolean parameter");
            }
        } else if(type == LogURLParameterType.INTEGER) {
            if(!(value instanceof Integer)) {
                throw new IllegalArgumentException("non-integer value (" + value.getClass().getName() + ") specified for integer parameter");
            }
        } else {
            // All else must be strings.
            if(!(value instanceof String)) {
                throw new IllegalArgumentException("non-string value (" + value.getClass().getName() + ") specified for string parameter");
            }
        }
    }
}

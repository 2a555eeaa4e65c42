package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Class to represent LogURLs.
 *
 */
public class LogURL {
    /**
     * LinkedHashMap keeps parameters in insertion order for getParameters and clone.
     */
    private LinkedHashMap parameters;

    /**
     * Constructor.
     *
     */
    public LogURL() {
        this.parameters = new LinkedHashMap();
    }

    /**
     * Adds a parameter.
     *
     * @param param a LogURLParameter
     */
    public void addParameter(final LogURLParameter param) {
        // Parameters are keyed by name. A later parameter with the same name replaces the earlier
        // one but keeps its original position.
        parameters.put(param.getName(), param);
    }

    /**
     * Gets a parameter.
     *
     * @param name parameter name
     * @return a LogURLParameter
     */
    public LogURLParameter getParameter(final String name) {
        return (LogURLParameter)parameters.get(name);
    }

    /**
     * Gets number of parameters.
     *
     * @return number of parameters
     */
    public int getSize() {
        return parameters.size();
    }

    /**
     * Gets parameters.
     *
     * @return a List of LogURLParameters
     */
    public List getParameters() {
        // Returns a new list that callers may change freely. The parameters themselves are shared
        // with this URL.
        return new ArrayList(parameters.values());
    }

    /**
     * Clones this LogURL.
     *
     * @return clone as an Object
     */
    public Object clone() {
        LogURL other = new LogURL();

        Iterator it = parameters.values().iterator();
        while(it.hasNext()) {
            // Each parameter is cloned, so changing a value on the copy leaves this URL unchanged.
            other.addParameter((LogURLParameter)((LogURLParameter)it.next()).clone());
        }

        return other;
    }
}

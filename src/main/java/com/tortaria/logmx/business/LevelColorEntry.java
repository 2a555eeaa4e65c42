/*
 * Names a log level, pairs it with a number and an optional display colour, and bases identity on
 * the name and number only.
 */
package com.tortaria.logmx.business;

import java.awt.Color;

public final class LevelColorEntry {
	/** Name */
	public String name = null;

	/** Level */
	public int level = -1;

	/** Color for this level */
	public Color color = null;

    /**
     * Constructor
     */
    public LevelColorEntry() {
		super();
	}

    /**
     * Constructor
     * @param name name
     * @param level level
     */
    public LevelColorEntry(final String name, final int level) {
    	this(name, level, null);
    }

    /**
     * Constructor
     * @param name name
     * @param level level
     * @param color color
     */
    public LevelColorEntry(final String name, final int level, final Color color) {
		super();

		this.name = name;
		this.level = level;
		this.color = color;
	}

    public final Object clone() {
    	// The copy shares the same Color object, which is immutable, so the two entries stay
    	// independent.
    	return new LevelColorEntry(this.name, this.level, this.color);
    }

    public final String toString() {
    	return "[LogLevel name=\"" + this.name + "\" level=" + this.level + " color=" + this.color + "]";
    }
    
    public final boolean equals(final Object o) {
    	if(!(o instanceof LevelColorEntry)) {
    		return false;
    	}
    	else {
    		final LevelColorEntry ple = (LevelColorEntry)o;
    		// Colour is ignored, so two entries that differ only in colour are equal; the
    		// argument's name is dereferenced and must not be null.
    		return ple.name.equals(this.name) && ple.level == this.level;
    	}
    }
    
    public final int hashCode() {
    	// Hashes the text "name=level", for example "ERROR=5", so equal entries always produce
    	// equal hash codes.
    	return (this.name + "=" + this.level).hashCode();
    }
}

/*
 * Describes a named entry with a path and a description that can be enabled or disabled, and turns
 * it into one "/:/"-separated line.
 */
package com.tortaria.logmx.business;

/**
 * Level override entry.
 */
public final class LevelOverride {
	public String name = null;
	public String path = null;
	public String description = null;
	public boolean enabled = true;
	
	/**
	 * Starts with an empty name, path and description, and with enabled true, which the private
	 * three-argument constructor supplies.
	 */
	public LevelOverride() {
		this("", "", "");
	}
	
	private LevelOverride(final String name, final String path, final String description) {
		this(name, path, description, true);
	}
	
	public LevelOverride(final String name, 
		                 final String path, 
		                 final String description, 
		                 final boolean enabled) {
		super();
		
		// Fields
		this.name = name;
		this.path = path;
		this.description = description;
		this.enabled = enabled;
	}
	
	
	public final String toString() {
		// Writes the enabled flag first as "1" or "0"; for example, a disabled entry with name
		// "x", path "p" and description "d" gives "0/:/x/:/p/:/d".
		return new StringBuilder().append(this.enabled ? "1" : "0")
		                          .append("/:/")
		                          .append(this.name)
		                          .append("/:/")
		                          .append(this.path)
		                          .append("/:/")
		                          .append(this.description)
		                          .toString();
	}
}

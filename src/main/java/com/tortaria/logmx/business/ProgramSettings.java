/*
 * Three string settings, each empty by default.
 */
package com.tortaria.logmx.business;

/**
 * Program settings
 *
 */
public final class ProgramSettings {
	/** First parameter */
	public String first = "";

	/** Second parameter */
	public String second = "";

	/** Third parameter */
	public String third = "";

	
	/**
	 * Produces a separate copy; sharing the strings is harmless because Java strings are
	 * immutable.
	 */
	public final Object clone() {
		final ProgramSettings newSettings = new ProgramSettings();

		newSettings.first = this.first;
		newSettings.second = this.second;
		newSettings.third = this.third;
		
		return newSettings;
	}

}

/*
 * Pairs a parser class with the LogFileManager instance and index it was registered under.
 * toString shows the manager's name, so the manager must not be null when it is displayed.
 */
package com.tortaria.logmx.mgr;

/**
 * Registered class with its manager instance and index.
 */
public final class ParserRegistration {

	Class parserClass = null;
	
	LogFileManager manager = null;
	
	private int index = -1;
	
	public ParserRegistration(Class parserClass, LogFileManager fileManager, 
		int parserIndex) {
		this.parserClass = parserClass;
		this.manager = fileManager;
		this.index = parserIndex;
	}

	public final Class getParserClass() {
		return parserClass;
	}
	
	public final LogFileManager getManager() {
		return manager;
	}
	
	public final String toString() {
		return manager.getName();
	}

	public final int getIndex() {
		return this.index;
	}
	
}

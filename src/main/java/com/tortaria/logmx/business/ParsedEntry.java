/*
 * Holds the text fields of one parsed log entry (date, level, thread, emitter and message) plus an
 * arbitrary extra object. Every field starts null and changes only through its setter. LogEntry
 * reads these getters for getField, toString and copyTo.
 */
package com.tortaria.logmx.business;

/**
 * Base for a parsed entry.
 */
public abstract class ParsedEntry {
	/** Log date */
	private String date = null;

	/** Log level */
	private String level = null;

	/** Log thread */
	private String thread = null;

	/** Log emitter */
	private String emitter = null;

	/** Log message */
	private String message = null;
	
	/** Extra info object */
	private Object extraInfo = null;

    /**
     * Constructor.
     */	
	protected ParsedEntry() {
		super();
	}
	
	
    public String getEmitter() {
		return this.emitter;
	}

	public void setEmitter(final String emitter) {
		this.emitter = emitter;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(final String date) {
		this.date = date;
	}

	public String getLevel() {
		return this.level;
	}

	public void setLevel(final String level) {
		this.level = level;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public String getThread() {
		return this.thread;
	}

	public void setThread(final String thread) {
		this.thread = thread;
	}
	
    /**
     * The extra object is kept by reference, so a copy made through copyTo shares the same
     * instance.
     */
    public Object getExtraInfo() {
    	return this.extraInfo;
    }
    
    public void setExtraInfo(final Object extraInfo) {
    	this.extraInfo = extraInfo;
    }
}

/*
 * Holds a correlation offset, an index and an optional offsets array, and writes the first two out
 * as one line of text.
 */
package com.tortaria.logmx.business;

/**
 * Correlation settings.
 */
public final class CorrelationSettings {
	public long offset = 0;
	public int index = 0;
	public long[] offsets = null;
	
	
	public CorrelationSettings() {
		super();
	}
	
	public CorrelationSettings(final long offset, final int index) {
		super();
		
		this.offset = offset;
		this.index = index;
	}
	
	
	/**
	 * Writes the offset, a comma, then the index; for example, offset 1500 and index 2 give
	 * "1500,2", and the offsets array is not written.
	 */
	public final String toString() {
		return new StringBuilder().append(this.offset)
		                          .append(",")
		                          .append(this.index)
		                          .toString();
	}
}

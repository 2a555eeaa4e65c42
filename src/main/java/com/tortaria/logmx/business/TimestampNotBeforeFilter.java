/*
 * Accepts a Date at or after the stored millisecond timestamp, so an equal time passes;
 * SearchCriteria picks it for ">=" on UTC dates.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectPredicate;

final class TimestampNotBeforeFilter
implements ObjectPredicate {
	private long timestamp;
	
	/**
	 * Constructor.
	 * @param rule rule
	 * @param timestamp timestamp
	 */
	TimestampNotBeforeFilter(final SearchCriteria rule, final long timestamp) {
		super();
		
		this.timestamp = timestamp;
	}

    @Override
    public final boolean accepts(final Object o) {
        return (((Date)o).getTime() >= this.timestamp);
    }

    
}

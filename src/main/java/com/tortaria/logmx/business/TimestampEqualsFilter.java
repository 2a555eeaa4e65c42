/*
 * Accepts a Date whose millisecond time exactly equals the stored timestamp; SearchCriteria uses
 * it for "is" on UTC dates, so 1000 and 1001 do not match.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectPredicate;

final class TimestampEqualsFilter
implements ObjectPredicate {
	private long timestamp;
	
	/**
	 * Constructor.
	 * @param rule rule
	 * @param timestamp timestamp
	 */
	TimestampEqualsFilter(final SearchCriteria rule, final long timestamp) {
		super();
		
		this.timestamp = timestamp;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Involve timestamps
        return (((Date)o).getTime() == this.timestamp);
    }

    
}

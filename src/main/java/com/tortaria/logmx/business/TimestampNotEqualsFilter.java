/*
 * Accepts any Date whose millisecond time differs from the stored timestamp; SearchCriteria picks
 * it for "is not" on UTC dates, so 1001 against 1000 passes.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectPredicate;

final class TimestampNotEqualsFilter
implements ObjectPredicate {
	private long timestamp;
	
	/**
	 * Constructor.
	 * @param rule rule
	 * @param timestamp timestamp
	 */
	TimestampNotEqualsFilter(final SearchCriteria rule, final long timestamp) {
		super();
		
		this.timestamp = timestamp;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Involve timestamps
        return (((Date)o).getTime() != this.timestamp);
    }

    
}

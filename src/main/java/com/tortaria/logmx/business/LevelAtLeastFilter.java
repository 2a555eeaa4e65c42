/*
 * Accepts a LevelColorEntry whose numeric level is at or above the threshold given at
 * construction; for example, threshold 3 accepts 3 and 5 and rejects 2.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

final class LevelAtLeastFilter
implements ObjectPredicate {
	private int level;
	
	/**
	 * Constructor.
	 * @param rule rule
	 * @param level level
	 */
	LevelAtLeastFilter(final SearchCriteria rule, final int level) {
		super();
		
		this.level = level;
	}

    @Override
    public final boolean accepts(final Object o) {
        return (((LevelColorEntry)o).level >= this.level);
    }

    
}

package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

/**
 * Filter accepting levels whose gravity is at most a given value. 
 */
final class LevelFilter implements ObjectPredicate {
    
    private int maxLevel = 0;
    
    LevelFilter(SearchCriteria sc, int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /**
     * Matches {@link LevelColorEntry#level} against {@link #maxLevel}.
     */
    public final boolean accepts(Object pl) {
        // Gravity equal to the bound is accepted.
        return ((LevelColorEntry) pl).level <= maxLevel;
    }
    
}

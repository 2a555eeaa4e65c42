package com.tortaria.logmx.business;

import unnamed.ValueFilter;

/**
 * Filter accepting levels whose gravity is at most a given value. 
 */
final class LevelFilter implements ValueFilter {
    
    private int maxLevel = 0;
    
    LevelFilter(SearchCriteria sc, int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /**
     * Matches {@link LevelColorEntry#gravity} against {@link #maxLevel}.
     */
    public final boolean accept(Object pl) {
        // Gravity equal to the bound is accepted.
        return ((LevelColorEntry) pl).gravity <= maxLevel;
    }
    
}

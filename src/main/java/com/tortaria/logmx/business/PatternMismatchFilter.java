package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

/**
 * Filter accepting values that do not match the search criteria pattern.
 */
final class PatternMismatchFilter implements ObjectPredicate {
    
    private SearchCriteria sc = null;
    
    PatternMismatchFilter(SearchCriteria sc) {
        this.sc = sc;
    }

    /**
     * Matches specified pattern against the value's toString().
     */
    public final boolean accepts(Object pl) {
        // Uses matches(), so the pattern must cover the whole string; a partial match still counts
        // as a mismatch.
        if (!sc.pattern.matcher(pl.toString()).matches()) {
            return true;
        }
        return false;
    }
    
}

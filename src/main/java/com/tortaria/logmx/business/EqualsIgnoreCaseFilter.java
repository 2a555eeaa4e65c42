package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

final class EqualsIgnoreCaseFilter
implements ObjectPredicate {
	private SearchCriteria rule;
	
	/**
	 * Constructor.
	 * @param rule rule
	 */
	EqualsIgnoreCaseFilter(final SearchCriteria rule) {
		super();
		
		this.rule = rule;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Used for "is" when caseSensitive is false, so "ERROR" accepts "error".
        return this.rule.value.equalsIgnoreCase(o.toString());
    }

    
}

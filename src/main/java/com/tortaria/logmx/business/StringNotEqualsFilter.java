package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

final class StringNotEqualsFilter
implements ObjectPredicate {
	private SearchCriteria rule;
	
	/**
	 * Constructor.
	 * @param rule rule
	 */
	StringNotEqualsFilter(final SearchCriteria rule) {
		super();
		
		this.rule = rule;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Exact, case-sensitive comparison, used for "is not" when caseSensitive is true.
        return (!this.rule.value.equals(o.toString()));
    }

    
}

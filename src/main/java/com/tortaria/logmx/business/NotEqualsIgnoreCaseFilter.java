package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

/**
 * Used for "is not" when caseSensitive is false. Letter case is disregarded.
 */
final class NotEqualsIgnoreCaseFilter
implements ObjectPredicate {
	private SearchCriteria rule;
	
	/**
	 * Constructor.
	 * @param rule rule
	 */
	NotEqualsIgnoreCaseFilter(final SearchCriteria rule) {
		super();
		
		this.rule = rule;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Accepts text that differs from the rule value by more than letter case. The rule value
        // must be non-null.
        return (!this.rule.value.equalsIgnoreCase(o.toString()));
    }

    
}

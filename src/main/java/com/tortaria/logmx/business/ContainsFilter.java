/*
 * Accepts an object whose text form contains the rule's value anywhere; SearchCriteria builds the
 * pattern as ".*?", the quoted value, then ".*?", and matches() must cover the whole string.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

final class ContainsFilter
implements ObjectPredicate {
	private SearchCriteria rule;
	
	/**
	 * Constructor.
	 * @param rule rule
	 */
	ContainsFilter(final SearchCriteria rule) {
		super();
		
		this.rule = rule;
	}

    @Override
    public final boolean accepts(final Object o) {
        return this.rule.pattern.matcher(o.toString()).matches();
    }

    
}

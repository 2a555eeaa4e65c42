/*
 * Accepts an object whose text form begins with the rule's value; SearchCriteria builds the
 * pattern as "^", the quoted value, then ".*?".
 */
package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

final class StartsWithFilter
implements ObjectPredicate {
	private SearchCriteria rule;
	
	/**
	 * Constructor.
	 * @param rule rule
	 */
	StartsWithFilter(final SearchCriteria rule) {
		super();
		
		this.rule = rule;
	}

    @Override
    public final boolean accepts(final Object o) {
        return this.rule.pattern.matcher(o.toString()).matches();
    }

    
}

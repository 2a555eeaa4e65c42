/*
 * Accepts an object whose text form matches the rule's regular expression as a whole, so the
 * pattern "err" rejects "error".
 */
package com.tortaria.logmx.business;

import unnamed.ObjectPredicate;

final class LikeFilter
implements ObjectPredicate {
	private SearchCriteria rule;
	
	/**
	 * Constructor.
	 * @param rule rule
	 */
	LikeFilter(final SearchCriteria rule) {
		super();
		
		this.rule = rule;
	}

    @Override
    public final boolean accepts(final Object o) {
        return this.rule.pattern.matcher(o.toString()).matches();
    }

    
}

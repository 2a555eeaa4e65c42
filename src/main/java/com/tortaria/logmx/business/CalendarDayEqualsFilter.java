package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectPredicate;

/**
 * cal2 is mutated on every call, so one instance must not be shared across threads.
 */
final class CalendarDayEqualsFilter
implements ObjectPredicate {
	private Calendar cal2;
	private int day;
	private int month;
	private int year;
	
	/**
	 * Constructor.
	 * @param rule rule
	 * @param cal2 cal2
	 * @param day day
	 * @param month month
	 * @param year year
	 */
	CalendarDayEqualsFilter(final SearchCriteria rule, 
			                final Calendar cal2, 
			                final int day, final int month, final int year) {
		super();
		
		//Assign fields
		this.cal2 = cal2;
		this.day = day;
		this.month = month;
		this.year = year;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Disregard timestamp
        this.cal2.setTime((Date)o);
        // Time of day is ignored, so 10:00 and 23:59 on the same date both match. Month is
        // zero-based on both sides.
        return (cal2.get(Calendar.DAY_OF_MONTH) == day
        && cal2.get(Calendar.MONTH) == month
        && cal2.get(Calendar.YEAR) == year);
    }

    
}

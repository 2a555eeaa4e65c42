package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectPredicate;

/**
 * The argument order is year, month, day, unlike the day-first equality filter. cal2 is mutated on
 * every call.
 */
final class CalendarDayNotBeforeFilter
implements ObjectPredicate {
	private Calendar cal2;
	private int year;
	private int month;
	private int day;
	
	/**
	 * Constructor.
	 * @param rule rule
	 * @param cal2 cal2
	 * @param year year
	 * @param month month
	 * @param day day
	 */
	CalendarDayNotBeforeFilter(final SearchCriteria rule, 
			                   final Calendar cal2, 
                               final int year, final int month, final int day) {
		super();
		
		//Assign fields
		this.cal2 = cal2;
		this.year = year;
		this.month = month;
		this.day = day;
	}

    @Override
    public final boolean accepts(final Object o) {
        // Disregard timestamp
        this.cal2.setTime((Date)o);
        // Compares year, then month, then day, so time of day never matters and any moment on the
        // bound day passes.
        if(this.cal2.get(Calendar.YEAR) > this.year) {
        	return true;
        }
        else if(this.cal2.get(Calendar.YEAR) < this.year) {
        	return false;
        }
        else {
        	// Years are the same, compare months
        	if(this.cal2.get(Calendar.MONTH) > this.month) {
        		return true;
	        }
	        else if(this.cal2.get(Calendar.MONTH) < this.month) {
	        	return false;
	        }
	        else {
	        	// Months are the same, compare days
	        	return (this.cal2.get(Calendar.DAY_OF_MONTH) >= this.day);
	        }
        }
    }

    
}

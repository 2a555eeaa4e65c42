package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectPredicate;

/**
 * Filter accepting dates on another day than the given one (day, month
 * or year differs).
 */
final class DateMismatchFilter implements ObjectPredicate {
    
    private Calendar calendar = null;
    
    private int day = 0;
    private int month = 0;
    private int year = 0;

    DateMismatchFilter(SearchCriteria sc, Calendar calendar, int day, int month, 
            int year) {
        this.calendar = calendar;
        this.day = day;
        this.month = month;
        this.year = year;
    }
    
    /**
     * Matches given date against {@link #day}, {@link #month}
     * and {@link #year}. 
     * Returns true if any of these fields differs from the 
     * associated value in filter.
     */
    public final boolean accepts(Object pl) {

        Date d = (Date) pl;
        calendar.setTime(d);
        
        // Any other day passes, the negation of the day-equality filter.
        if ((day != calendar.get(
            Calendar.DAY_OF_MONTH)) 
            || (month != 
                calendar.get(Calendar.MONTH))
            || (year != 
                calendar.get(Calendar.YEAR))) {
            return true;
        }
        return false;

    }
    
}

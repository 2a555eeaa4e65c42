/*
 * Accepts a Date whose calendar day falls on or before a fixed year, month and day. It compares
 * the year first, then the month, then the day of month, using a Calendar that every call reuses.
 */
package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectPredicate;

/**
 * Filter accepting dates on or before a given day. 
 */
final class DateBeforeFilter implements ObjectPredicate {
    
    /**
     * Shared calendar; each accepts call overwrites its time with the tested date, so calls must
     * not overlap.
     */
    private Calendar calendar = null;

    private int year = 0;
    /**
     * Uses the same zero-based scale as Calendar.MONTH, so January is 0.
     */
    private int month = 0;
    private int day = 0;

    DateBeforeFilter(SearchCriteria sc, Calendar calendar, int year, 
            int month, int day) {
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
    }
    
    /**
     * Matches given date against {@link #day},
     * {@link #month} and {@link #year}.
     */
    public final boolean accepts(Object pl) {
        
        Date d = (Date) pl;
        calendar.setTime(d);
        
        int lYear = calendar.get(Calendar.YEAR);
        if (lYear < year) {
            return true;
        }
        else if (lYear > year) {
            return false;
        }
        
        int lMonth = calendar.get(Calendar.MONTH);
        if (lMonth < month) {
            return true;
        }
        else if (lMonth > month) {
            return false;
        }
        
        // Reached only when year and month are equal; with day 15, the 15th is accepted and the
        // 16th is not.
        int lDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (lDay <= day) {
            return true;
        }

        return false;
        
    }
    
}

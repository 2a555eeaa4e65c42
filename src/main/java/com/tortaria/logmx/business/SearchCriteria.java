package com.tortaria.logmx.business;

import com.xtcorp.xtlnf.XtToolkit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.LogUtils;
import unnamed.ObjectPredicate;
import unnamed.SearchController;

/**
 * Rule element
 */
public final class SearchCriteria {
	/** Operator names */
	public static final String[] OPERATOR_NAMES = new String[] {
		"is or is more critical than", 
		"is or is less critical than", 
		"is",
		"is not",
		"starts with",
		"contains",
		"like",
		"not like",
		">=",
		"<="
	};
	
	/** Linked to the previous rule by AND rather than OR */
	public boolean andWithPrevious = false;
	
	/** Column ID */
	public int column = -1;

	/** Value */
	public String value = null;
	
	/** Date value */
	public Date dateValue = null;

	/** Operator ID */
	public byte operator = -1;
	
	/** When set, string comparisons are case-sensitive */
	public boolean caseSensitive = false;
	
	/** UTC */
	public boolean utcDates = false;
	
	/** Pattern */
	Pattern pattern = null;
	
	/** Predicate */
	private final ObjectPredicate predicate;

	/** Date format */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("ddMMyyyy@HHmmssSSS");

	/** Epoch */
	public static final Date EPOCH = new Date(0);
	
	
	/**
	 * Instantiation for date.
	 * @param andWithPrevious linked to the previous rule by AND
	 * @param column column
	 * @param operator operator
	 * @param dateValue date value
	 * @param utcDates utcDates
	 * @throws Exception exception
	 */
    public SearchCriteria(final boolean andWithPrevious,
    		              final int column,
    		              final byte operator,
    		              final Date dateValue,
    		              final boolean utcDates) throws Exception {
    	super();
    	
    	// Assign fields
    	this.andWithPrevious = andWithPrevious;
    	this.column = column;
    	this.operator = operator;
    	this.dateValue = dateValue;
    	this.utcDates = utcDates;

		// Only the UTC branches use this value, as an exact millisecond instant.
		final long time = dateValue.getTime();

        //
        // We will have a "Fully equal" and a "Day equal" predicate.
        //
        // The "Fully equal" predicate compares all the values, and is to be used when we use the UTC dates.
        // The "Day equal" predicate compares years, months and days from one calendar to another
        // 

        // Prepare calendar
        final Calendar cal2 = Calendar.getInstance();
        // Day, month and year are read in the default time zone. MONTH is zero-based here, as it
        // is in cal2 later.
        Calendar cal = Calendar.getInstance();
		cal.setTime(dateValue);
		final int day = cal.get(Calendar.DAY_OF_MONTH);
		final int month = cal.get(Calendar.MONTH);
		final int year = cal.get(Calendar.YEAR);

		// Create predicate
		if(this.operator == 2) { // equals
			if(this.utcDates) {
				this.predicate = new TimestampEqualsFilter(this, time);
			}
			else {
		        // cal2 goes to the predicate and is reset on every call, so one criteria must not
		        // match from several threads at once.
		        this.predicate = new CalendarDayEqualsFilter(this, cal2, day, month, year);
			} 
		}
		else if(this.operator == 3) { // not equals
			if(this.utcDates) {
				this.predicate = new TimestampNotEqualsFilter(this, time);
			}
			else {
				this.predicate = new DateMismatchFilter(this, cal2, day, month, year);
			}
		}
		else if(this.operator == 8) { // greater or equal
			if(this.utcDates) {
				this.predicate = new TimestampNotBeforeFilter(this, time);
			}
			else {
		        // The argument order here is year, month, day, unlike the day-first equality
		        // filter.
		        this.predicate = new CalendarDayNotBeforeFilter(this, cal2, year, month, day);
			}
		}
		else if(this.operator == 9) { // less or equal
			if(this.utcDates) {
				this.predicate = new TimestampNotAfterFilter(this, time);
			}
			else {
		        this.predicate = new DateBeforeFilter(this, cal2, year, month, day);
			} 
		}
		else {
			this.predicate = null;
			throw new Exception("Invalid filter date operator with ID " + this.operator);
		} 		
    }

	/**
	 * Instantiation for value.
	 * @param andWithPrevious linked to the previous rule by AND
	 * @param column column
	 * @param operator operator
	 * @param value value
	 * @param caseSensitive case-sensitive
	 * @throws Exception exception
	 */
    public SearchCriteria(final boolean andWithPrevious,
    		              final int column,
    		              final byte operator, 
    		              final String value,
    		              final boolean caseSensitive) throws Exception {
    	super();
    	
    	// Assign fields
    	this.andWithPrevious = andWithPrevious;
    	this.column = column;
    	this.operator = operator;
    	this.value = value;
    	this.caseSensitive = caseSensitive;
    	
    	// Flags
    	int flags = Pattern.DOTALL;
    	// DOTALL lets ".*?" span line breaks in multi-line messages. CASE_INSENSITIVE is added
    	// only when caseSensitive is false.
    	flags = flags | (this.caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);

		// Create predicate
		if(this.operator == 0) { // at least
			// An unknown level name throws here, before any predicate exists.
			final int level = resolveLevel(this.value);
			// Operator 0 is "is or is more critical than" and maps to ">=", so a larger level
			// number counts as more critical.
			this.predicate = new LevelAtLeastFilter(this, level);
		}
		else if(this.operator == 1) { // at most
			final int level = resolveLevel(this.value);
			this.predicate = new LevelFilter(this, level);
		} 
		else if(this.operator == 2) { // Equals
			// caseSensitive true selects the exact, case-sensitive filter, and false selects the
			// case-insensitive one.
			if(caseSensitive) {
				this.predicate = new StringEqualsFilter(this);
			}
			else {
				this.predicate = new EqualsIgnoreCaseFilter(this);
			}
		} 
		else if(this.operator == 3) { // Not equals
			if(caseSensitive) {
				this.predicate = new StringNotEqualsFilter(this);
			}
			else {
				this.predicate = new NotEqualsIgnoreCaseFilter(this);
			}
		} 
		else if(this.operator == 4) { // Starts with
			// matches() must cover the whole text, hence the trailing ".*?". For example, value
			// "err" becomes "^\Qerr\E.*?" and accepts "error: disk".
			this.pattern = Pattern.compile("^" + Pattern.quote(this.value) + ".*?", flags);
			this.predicate = new StartsWithFilter(this);
		} 
		else if(this.operator == 5) { // Contains
			this.pattern = Pattern.compile(".*?" + Pattern.quote(this.value) + ".*?", flags);
			this.predicate = new ContainsFilter(this);
		} 
		else if(this.operator == 6) { // Like (regex)
			// The regex must match the entire text, so "err" rejects "error" while "err.*" accepts
			// it.
			this.pattern = Pattern.compile(this.value, flags);
			this.predicate = new LikeFilter(this);
		}
		else if(this.operator == 7) { // Not like (regex)
			this.pattern = Pattern.compile(this.value, flags);
			this.predicate = new PatternMismatchFilter(this);
		}
		else {
			this.predicate = null;
			throw new Exception("Invalid filter operator with ID " + this.operator);
		} 
    }

    /**
     * Matches
     * @param o object
     * @return true if the predicate accepts the object
     */
	public final boolean matches(final Object o) {
		// o must be a Date for date operators and a LevelColorEntry for operators 0 and 1. For
		// other operators it may be any non-null object.
		return this.predicate.accepts(o);
	}


	/**
	 * Resolve level.
	 * @param levelString level string
	 * @return level
	 */
	private static final int resolveLevel(final String levelString) throws Exception {
		final LevelColorEntry lce = LogLevels.getLevel(levelString);
		if(lce == null) {
			throw new Exception("Unable to use filter because " +
					  "it refers to an unknown log level \"" + levelString + "\".");
		}

		// Get level
		return lce.level;
	}

	
	/**
	 * Describe.
	 * @return description
	 */
	public final String describe() {
		final StringBuilder sb = new StringBuilder(50);
		
		// Column
		sb.append(LogEntry.BASE_COLUMNS[this.column]);
		
		// Append operator
		sb.append(" ").append(OPERATOR_NAMES[this.operator]);
	
		// Append either date or value
		if(this.column == 1) {
			// Date
			final SimpleDateFormat df = this.utcDates ? SearchController.dateTimeFormat : SearchController.dateFormat;
			sb.append(" [").append(df.format(this.dateValue)).append("]");
		}
		else {
			// Value
			sb.append(" \"").append(this.value).append("\"");
		}
		
		// Return
		return sb.toString();
	}
	

    /**
     * Parse a ,-separated list of values
     * @param csv csv
     * @return Rule instance
     */
    public static SearchCriteria parse(final String csv) {
		final List l = com.tortaria.logmx.ConfigValues.split(csv, ",", "//@@//@@//");
		// Five fields are the minimum. The date and UTC fields are read only when at least seven
		// are present.
		if(l.size() < 5) {
			return null;
		}

		// A non-numeric column or operator throws NumberFormatException to the caller.
		final int column = Integer.parseInt((String)l.get(0), 10);
		final byte operator = Byte.parseByte((String)l.get(1), 10);
		final String value = (String)l.get(2);
		// Anything other than "true", ignoring case, reads as false.
		final boolean caseSensitive = new Boolean((String)l.get(3)).booleanValue();
		final boolean andWithPrevious = new Boolean((String)l.get(4)).booleanValue();
		Date dateValue = null;
		boolean utcDates = false;
		if(l.size() >= 7) {
			// Dates
			final String dateString = (String)l.get(5);

			// Parse string date
			if(dateString.length() == 0) {
				dateValue = null;
			} else {
				try {
					dateValue = DATE_FORMAT.parse(dateString);
				} catch(ParseException pe) {
					XtToolkit.dialogWarning("Invalid date \"" + dateString + "\" found in filter, date ignored", null);
					// An unparseable date becomes the epoch rather than null, so the date
					// constructor is still used.
					dateValue = new Date(0L);
				}
			}

			// Get UTC dates
			utcDates = new Boolean((String)l.get(6)).booleanValue();
		}

		// Create SearchCriteria
		SearchCriteria sc = null;
		try {
			if(dateValue == null) {
				sc = new SearchCriteria(andWithPrevious, column, operator, value, caseSensitive);
			}
			else {
				sc = new SearchCriteria(andWithPrevious, column, operator, dateValue, utcDates);
			}
		}
		catch(Exception e) {
			// A construction failure is reported in a dialog, and the method then returns null.
			XtToolkit.dialogWarning("Unable to use Filter " + l + " :\n" + LogUtils.describeThrowable(e), null);
		}

		// Return search criteria
		return sc;
	}

    /**
     * To String.
     */
    public final String toString() {
	   // Fields are written in the order parse reads them. A null value or date is written as an
	   // empty string.
	   final String str = com.tortaria.logmx.ConfigValues.join(
					Arrays.asList(new String[] {
						this.column + "",
						this.operator + "",
						this.value == null ? "" : this.value,
						this.caseSensitive + "",
						this.andWithPrevious + "",
						this.dateValue == null ? "" : DATE_FORMAT.format(this.dateValue),
						this.utcDates + ""
					}),
		   ",",
		   "//@@//@@//");

		// Return
		return str;
   }



}

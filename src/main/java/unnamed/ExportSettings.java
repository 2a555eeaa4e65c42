/*
 * Holds export options as public mutable fields and converts them to and from one configuration
 * string. toString writes thirteen values in a fixed order through ConfigValues.formatList, with
 * the column ids nested as their own formatted list, and parse reads the same positions back. A
 * string carrying only the first eight values gets fixed values for the last five, and any failure
 * while parsing falls back to the instance from getDefault. That default instance is built lazily
 * on first use and then shared.
 */
package unnamed;

import com.tortaria.logmx.ConfigValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Settings to use for data export.
 */
public final class ExportSettings {
    
    /**
     * Stored at position 8 of the settings string; parse reads it only when 13 or more tokens are
     * present, otherwise it uses CSV.
     */
    public ExportFormat format = null;
    
    public ExportScope scope = null;
    
    /** 
     * Column ids defining what columns to export (and in which order).
     */
    public List columns = null;
    
    public String separator = null;
    
    public String dateFormat = null;
    
    public boolean quoteValues = false;
    
    public boolean includeHeader = false;
    
    public boolean fullPath = false;
    
    public boolean trimValues = false;
    
    public String timeFormat = null;
    
    public String dateTimeFormat = null;
    
    public boolean escapeValues = true;
    
    public boolean includeFooter = true;
    
    /**
     * Fields constructor. Other fields keep their default values.
     * @param format    Data export format.
     * @param scope     Export entries scope.
     * @param columns   Column ids defining what columns to export.
     */
    public ExportSettings(ExportFormat format, ExportScope scope, List columns) {
        // Only these three fields are set; separator and the three format strings stay null and
        // the flags keep their field initializers until assigned.
        this.format = format;
        this.scope = scope;
        this.columns = columns;
    }
    
    /**
     * Full constructor.
     */
    private ExportSettings(ExportFormat format, ExportScope scope, List columns, 
                           String separator, String dateFormat, boolean quoteValues, 
                           boolean includeHeader, boolean fullPath, boolean trimValues, 
                           String timeFormat, String dateTimeFormat, boolean escapeValues, 
                           boolean includeFooter) {
        this(format, scope, columns);
        
        this.separator     = separator;
        this.dateFormat    = dateFormat;
        this.quoteValues   = quoteValues;
        this.includeHeader = includeHeader;
        this.fullPath      = fullPath;
        this.trimValues    = trimValues;
        this.timeFormat    = timeFormat;
        this.dateTimeFormat = dateTimeFormat;
        this.escapeValues  = escapeValues;
        this.includeFooter = includeFooter;
    }

    /**
     * Returns a string representation of this object, that can be re-parsed with
     * <code>parse</code>.
     */
    public final String toString () {
        // The order of these adds defines token positions 0 to 12, which parse reads by index, so
        // reordering or inserting a value here breaks reading of stored strings. scope and format
        // are turned into strings here, so neither may be null when this is called.
        List l = new ArrayList(8);
	l.add(this.separator);
	l.add(this.dateFormat);
        l.add(this.scope.toString());
        // The column ids become one nested list string, stored as the single token at position 3.
        l.add(ConfigValues.formatList(this.columns));
	// Booleans are written as "true" or "false", which is what new Boolean(String) reads back in
	// parse.
	l.add(this.quoteValues + "");
	l.add(this.includeHeader + "");
        l.add(this.fullPath + "");
        l.add(this.trimValues + "");
        l.add(this.format.toString());
        l.add(this.timeFormat);
        l.add(this.dateTimeFormat);
        l.add(this.escapeValues + "");
        l.add(this.includeFooter + "");
	return ConfigValues.formatList(l);
    }
    
    /** 
     * Parses a string and creates a new instance of <code>ExportSettings</code>, based on
     * parsed values. Returns the default settings if parsing fails.
     */
    public static ExportSettings parse(String value) {
        try {
            // An index past the token count, an unknown enum name or a non-numeric column id
            // throws inside this block and is caught below, returning the defaults.
            List tokens = ConfigValues.parseList(value);
	    String separator = (String) tokens.get(0);
	    String dateFormat = (String) tokens.get(1);            
	    ExportScope scope = ExportScope.valueOf((String) tokens.get(2));            
            List columnsIds = ConfigValues.parseList((String) tokens.get(3));
	    // new Boolean(String) is true only for "true" in any letter case; any other text,
	    // including null, gives false instead of an error.
	    boolean quoteValues   = new Boolean((String) tokens.get(4)).booleanValue();
	    boolean includeHeader = new Boolean((String) tokens.get(5)).booleanValue();
            boolean fullPath      = new Boolean((String) tokens.get(6)).booleanValue();
            boolean trimValues    = new Boolean((String) tokens.get(7)).booleanValue();
            
            List columns = new ArrayList(columnsIds.size());
            for (Iterator it = columnsIds.iterator(); it.hasNext();) {
                String tmpString = (String) it.next();
                // Column ids are parsed in base 10, so "05" becomes 5, while a token such as "x"
                // aborts the whole parse.
                columns.add(Integer.valueOf(Integer.parseInt(tmpString, 10)));
            }
            
            // Strings with fewer than 13 tokens keep these values for the five later fields.
            ExportFormat format = ExportFormat.CSV;
            String timeFormat = "dd MMM yyyy HH:mm:ss.SSS";
            String dateTimeFormat = "dd MMM yyyy HH:mm:ss.SSS";
            
            boolean escapeValues = true;
            boolean includeFooter = true;
            
            // Example: an 8-token string reads positions 0 to 7 only, and a 12-token string also
            // ignores positions 8 to 11, since the five later values are read only as a group.
            if (tokens.size() >= 13) {
                format         = ExportFormat.valueOf((String) tokens.get(8));
                timeFormat     = (String) tokens.get(9);
                dateTimeFormat = (String) tokens.get(10);
                escapeValues   = new Boolean((String) tokens.get(11)).booleanValue();
                includeFooter  = new Boolean((String) tokens.get(12)).booleanValue();
            }
            
            return new ExportSettings(format, scope, columns, separator, dateFormat, 
                                      quoteValues, includeHeader, fullPath, trimValues, 
                                      timeFormat, dateTimeFormat, escapeValues, includeFooter);
            
        } catch (Throwable thr) {
            // The trace goes to standard error only; the caller gets the defaults with no sign
            // that parsing failed.
            thr.printStackTrace();
            return ExportSettings.getDefault();
        }
    }
    
    /**
     * Filled by getDefault and then returned to every caller of getDefault and to every failed
     * parse.
     */
    private static ExportSettings defaultSettings = null;
    
    /** Default settings for exporting to CSV */
    public static ExportSettings getDefault() {
        // Built on the first call only; because the fields are public, changing them on the
        // returned object changes what later getDefault calls and failed parses return.
        if (ExportSettings.defaultSettings == null) {
            List columns = new ArrayList(3);
            columns.add(
                    Integer.valueOf(5));
            columns.add(
                    Integer.valueOf(3));
            columns.add(
                    Integer.valueOf(4));
            columns.add(
                    Integer.valueOf(1));
            columns.add(
                    Integer.valueOf(2));
            
            // Uses the private full constructor so separator, date and time formats and flags are
            // all set, with escaping and footer on and the header off.
            ExportSettings.defaultSettings = new ExportSettings(
                    ExportFormat.CSV, 
                    ExportScope.ALL_ENTRIES, 
                    columns, 
                    ";",
                    "dd MMM yyyy HH:mm:ss.SSS",
                    true,
                    false,
                    true,
                    true,
                    "dd MMM yyyy HH:mm:ss.SSS",
                    "dd MMM yyyy HH:mm:ss.SSS",
                    true,
                    true);
        }
        
        return ExportSettings.defaultSettings;
    }

    /**
     * Clones this instance.
     */
    protected final Object clone() {
        // Passes every field of this instance to the full constructor; the columns list reference
        // is passed on as it is.
        return new ExportSettings(
                this.format, this.scope, this.columns, this.separator, 
                this.dateFormat, this.quoteValues, this.includeHeader, 
                this.fullPath, this.trimValues, this.timeFormat, 
                this.dateTimeFormat, this.escapeValues, this.includeFooter);
    }
}

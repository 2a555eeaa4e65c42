/*
 * Holds one configured log parser: its option object, whether it is enabled, and, once loaded,
 * whether its class was found and the parser instance. parseSpec turns a saved specification
 * string into an entry, and toString writes one back in the same syntax. For a type 2 entry, the
 * locale and format-field list are written and read as well. Every entry parsed without a name
 * takes the next value of a counter shared by all entries. clone copies only the option and the
 * enabled flag, so load state must be rebuilt afterwards.
 */
package unnamed;

import com.tortaria.logmx.ConfigValues;
import com.tortaria.logmx.mgr.LogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParserEntry {

    /**
     * The parser option of this entry.
     */
    public AbstractOption parser = null;
    
    /**
     * Flag set to true if parser's class could be loaded.
     */
    public boolean classLoaded = false;

    /**
     * Flag set to true if parser is enabled.
     */
    public boolean enabled = false;

    /**
     * The loaded instance of the parser.
     */
    public LogFileParser parserInstance = null;

    /**
     * Shared by all entries and never reset, so unnamed parsers get "Untitled1", "Untitled2" and
     * so on in parse order.
     */
    private static int unamedCount = 0;
    
    /**
     * Groups: 1 is the enabled flag, 2 the type digit, 4 the optional name, 5 the definition, 7
     * the optional format list and 9 the optional locale. For example, "0//0-MyParser//com.x.P"
     * gives disabled, type 0, name "MyParser", definition "com.x.P".
     */
    private static final Pattern PARSER_SPEC_PATTERN =
        Pattern.compile("([0-1])//([0-2])(-(.*?))?//(.*?)(///(.*?))?(---(.*?))?");

    public ParserEntry(AbstractOption p) {
        this(p, true);
    }

    private ParserEntry(AbstractOption p, boolean en) {
        parser    = p;
        enabled   = en;
    }

    /**
     * Returns a String representation of this parser entry. 
     */
    public final String toString() {
        // Only type 2 adds the "///" list and "---" locale suffixes; getParserType() returning 2
        // requires the option to be a LocaleEntry for the cast.
        String sm = "";
        int m = parser.getParserType();
        if (m == 2) {
            LocaleEntry le = (LocaleEntry)parser;
            sm = "///" + ConfigValues.formatList(le.getItems());
            sm += "---" + ConfigValues.encode(le.getLocale());
        }
        // The name goes after "-" and the definition after "//", where parseSpec reads them.
        return (enabled ? "1" : "0") + "//" + parser.getParserType() + "-"
            + parser.getName() + "//" + parser.getPattern() + sm;
    }

    /**
     * Parses a parser specification.
     * <p>
     * Formal syntax is <code>(0|1)//(type)[-(String)]//(String) [///(String)]
     * [---(String)]</code>; any other text is taken as a Java class name.
     * Returns null if the parser must be ignored.
     */
    public static ParserEntry parseSpec(String spec) {
        Matcher m = PARSER_SPEC_PATTERN.matcher(spec);
        ParserEntry entry = null;
        // matches() needs the whole string to fit the pattern; any other text falls through to the
        // class-name branch below.
        if (m.matches()) {
            AbstractOption parser = null;
            int type = Integer.parseInt(m.group(2), 10);
            switch(type) {
            case 0:
                parser = new TextCommand(m.group(5));
                break;
            case 1:
                try {
                    // Type 1 always reaches the catch: the user gets a feature warning and the
                    // entry is dropped by returning null.
                    throw new com.tortaria.logmx.EvaluationLimitException();
                } catch(Throwable t) {
                    LogUtils.showFeatureWarning((Window) null,
                        "Trying to create a Simple Parser from preferences file,\n"
                            + "which is not available in this Evaluation Version\n"
                            + "(this parser will be ignored)");
                    return null;
                }
            case 2:
                String itemSpec = m.group(5);
                String fms = m.group(7);
                String localeSpec = m.group(9);

                Locale loc = ConfigValues.parseLocale(localeSpec);
                List<FormatField> ff = new ArrayList<FormatField>();
                if (fms != null) {
                    List<String> clair = ConfigValues.parseList(fms);
                    // Fields are parsed in order; the first unparsable one shows a notice and
                    // stops the loop, so the LocaleEntry keeps only the fields read before it.
                    for (String ffs : clair) {
                        FormatField f = FormatField.parse(ffs);
                        if (f == null) {
                            XtToolkit.dialogInfo("Log4j pattern parser \"" + itemSpec + "\"\n"
                                + "comes from an older version of LogMX, please check its new settings in"
                                    +" 'Tools' > 'Options' > 'Parsers'.",
                                MainFrame.getInstance());
                            break;
                        }
                        ff.add(f);
                    }
                }
                parser = new LocaleEntry(itemSpec, ff, true, loc);
                break;
            default:
                XtToolkit.dialogWarning("Invalid parser type [" + type + "]", 
                    MainFrame.getInstance());
                return null;
            }
            // A missing name draws the next "UntitledN" value, so each parse of an unnamed spec
            // uses up one counter value.
            parser.setName(m.group(4) == null ? nextUntitledName() : m.group(4));
            boolean isEnabled = "1".equals(m.group(1));
            entry = new ParserEntry(parser, isEnabled);
        } else {
            // Simple class name
            TextCommand jco = new TextCommand(spec);
            jco.setName(nextUntitledName());
            entry = new ParserEntry(jco, true);
        }
        return entry;
    }
    
    // ******************** Object default methods implementation ********************

    /**
     * Clones a parser entry.
     */
    public final Object clone() {
        // A null option stays null; classLoaded and parserInstance keep their defaults of false
        // and null in the copy.
        AbstractOption ne = null;
        if (this.parser != null) {
            ne = (AbstractOption)this.parser.clone();
        }
        return new ParserEntry(ne, enabled);
    }

    /**
     * Checks if is enabled.
     */
    public final boolean isEnabled() {
        return enabled;
    }
    
    public final AbstractOption getParser() {
        return parser;
    }

    private static final String nextUntitledName() {
        return "Untitled" + (++unamedCount);
    }
}

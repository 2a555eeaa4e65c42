/*
 * Turns an ordered list of boxes into a pattern string plus a list of fields, then wraps both with
 * the locale in a LocaleEntry. Text boxes add literal text with percent signs doubled, newline
 * boxes add %n, and named boxes add one placeholder each for five recognized names.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Provides utilities for building patterns from columns list.
 */
public abstract class PatternBuilder {
    
    /**
     * Builds a pattern from the given boxes, in their order, and creates a
     * <code>LocaleEntry</code> instance for it.
     */
    public static final LocaleEntry createFormatter(List columns, Locale locale) {
        StringBuilder builder = new StringBuilder(80);
        
        List fields = new ArrayList();
                    
        // Every element must be a DragBox or the cast throws; boxes that are none of the three
        // handled kinds add nothing.
        for (Iterator it = columns.iterator(); it.hasNext();) {
            DragBox box = (DragBox) it.next();
            DragBox item = box;
            
            // Regular text box
            if (item instanceof TextBox) {                
                // Escape percent chars
                builder.append(item.getText().replaceAll("%", "%%"));
                
            // New line box
            } else if (item instanceof NewLineBox) {
                builder.append("%n");
            
            // Named field box
            } else if (item instanceof NamedItem) {
                NamedItem namedBox = (NamedItem) item;
                String name = namedBox.getText();
                String field = null;
                
                if (LogEntry.BASE_COLUMNS[1].equals(name)) {
                    field = "%d";
                    // A non-null value is appended in braces, so a value of HH:mm yields
                    // %d{HH:mm}.
                    if (namedBox.getValue() != null) 
                        field += "{" + namedBox.getValue() + "}";
                
                } else if (LogEntry.BASE_COLUMNS[2].equals(name)) {
                    field = "%t";
                
                } else if (LogEntry.BASE_COLUMNS[3].equals(name)) {
                    field = "%c";
                
                } else if (LogEntry.BASE_COLUMNS[4].equals(name)) {
                    field = "%p";
                    
                } else if (LogEntry.BASE_COLUMNS[5].equals(name)) {
                    field = "%m";
                
                } else {
                    // An unrecognized name is only reported on standard error; nothing is appended
                    // and no field is added.
                    System.err.println("Unknown field name: \"" + name + "\"");                    
                }

                if (field != null) {
                    builder.append(field);
                    // Adds one field for each placeholder appended; text and newline boxes add
                    // none. Example: a TextBox with text 50% followed by the box named
                    // BASE_COLUMNS[5] gives the pattern 50%%%m and one field.
                    fields.add(new FormatField());
                }
            }            
        }
        
        return new LocaleEntry(builder.toString(), fields, false, locale);
    }

}

/*
 * Field handler that stores a field's text as the entry's date, with leading and trailing blanks
 * removed first.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class DateFieldParser extends FieldHandler {

    DateFieldParser (PatternLayoutBuilder builder) {
    }

    @Override
    public final void format (LogEntry entry, String value,
                              StringBuffer workBuffer) {
        // cut off surrounding blanks
        entry.setDate (value.trim ());
    }

}

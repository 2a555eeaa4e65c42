/*
 * Field handler that sets the parsed value, with surrounding whitespace trimmed, as the log
 * entry's level.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class LevelFilterModifier extends FieldHandler {
   LevelFilterModifier(PatternLayoutBuilder builder) {
   }

   @Override
   public final void format(LogEntry e, String value, StringBuffer buffer) {
      e.setLevel(value.trim());
   }
}

/*
 * Field handler whose format step appends nothing, so its field adds no text to the output.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class NullTextHandler extends FieldHandler
{

   NullTextHandler(PatternLayoutBuilder patternLayoutBuilder)
   {
   }

   @Override
   public final void format(LogEntry entry, String text, StringBuffer buffer)
   {
   }

}

/*
 * Field handler that appends the field's text to the buffer unchanged, ignoring the log entry and
 * the builder.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class RawFieldHandler extends FieldHandler
{
  RawFieldHandler( PatternLayoutBuilder builder )
  {
  }

  public final void format( LogEntry paramLogEntry, String paramString, StringBuffer paramStringBuffer )
  {
    paramStringBuffer.append( paramString );
  }
}

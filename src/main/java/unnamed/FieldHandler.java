/*
 * Base for handlers that format part of a LogEntry into a StringBuffer.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

public abstract class FieldHandler  {
	public abstract void format(LogEntry entry, String format, StringBuffer buffer);
}

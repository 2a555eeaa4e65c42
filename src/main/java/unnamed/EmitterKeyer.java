/*
 * Supplies the emitter of each log entry, unchanged, as its activity key.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class EmitterKeyer implements ActivityKeyer
{
  EmitterKeyer(ActivityOptionsPanel activityOptionsPanel)
  {
  }

  public final String format(LogEntry logEntry)
  {
    return logEntry.getEmitter();
  }
}

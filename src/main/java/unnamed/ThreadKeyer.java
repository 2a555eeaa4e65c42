/*
 * Activity keyer that uses each log entry's thread string as its key.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class ThreadKeyer
      implements ActivityKeyer
{
   ThreadKeyer(ActivityOptionsPanel panel)
   {
   }
   
   public final String format(LogEntry entry)
   {
      return entry.getThread();
   }
}

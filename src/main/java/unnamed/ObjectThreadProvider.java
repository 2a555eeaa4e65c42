/*
 * Evaluator that maps each log entry to its thread, returned as a plain Object.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class ObjectThreadProvider
      implements Evaluator
{
   ObjectThreadProvider(FilterApplier panel)
   {
   }
   
   public final Object evaluate(LogEntry entry)
   {
      return entry.getThread();
   }
}

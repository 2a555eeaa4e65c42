/*
 * Evaluator that gives a log entry's message as its value; the FilterApplier argument is ignored.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class MessageExtractor implements Evaluator
{
  MessageExtractor(FilterApplier parent)
  {
  }


  public final Object evaluate(LogEntry entry)
  {
    return entry.getMessage();
  }
}

/*
 * Evaluator that returns each log entry's level unchanged; the FilterApplier given to the
 * constructor is not kept.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class LevelValueExtractor implements Evaluator
{
  LevelValueExtractor(FilterApplier applier)
  {
  }
  
  @Override
  public final Object evaluate(LogEntry entry)
  {
    return entry.getLevel();
  }
}

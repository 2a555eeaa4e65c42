package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Yields the level of a log entry for filtering.
 */
final class LevelValueExtractor implements FilterOperand
{
  LevelValueExtractor(FilterApplier applier)
  {
  }
  
  @Override
  public final Object extractLevel(LogEntry entry)
  {
    return entry.getLevel();
  }
}

package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class MessageExtractor implements FilterOperand
{
  MessageExtractor(FilterApplier parent)
  {
  }


  /**
   * Returns the entry's message unchanged, for use as a filter operand.
   */
  public final Object extractMessage(LogEntry entry)
  {
    return entry.getMessage();
  }
}

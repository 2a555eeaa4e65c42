package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class DateValueExtractor
    implements FilterOperand {
  DateValueExtractor(FilterApplier applier) {
  }

  /**
   * Returns the entry's date value for filter comparisons.
   */
  public final Object extract(LogEntry logRecord) {
    return logRecord.getDate();
  }
}

/*
 * Evaluator that returns each log entry's date and does not use the applier passed in.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class DateValueExtractor
    implements Evaluator {
  DateValueExtractor(FilterApplier applier) {
  }

  public final Object evaluate(LogEntry logRecord) {
    return logRecord.getDate();
  }
}

/*
 * Evaluator that returns each entry's log level; the owner passed to the constructor is ignored.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class DefaultValueResolver implements Evaluator {
  
  DefaultValueResolver(FilterApplier owner) {
  }

  public final Object evaluate(LogEntry entry) {
    return entry.getLogLevel();
  }

}

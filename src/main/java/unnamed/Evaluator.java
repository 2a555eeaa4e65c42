/*
 * Contract for computing a value from one log entry, possibly failing with ConfigException.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

public interface Evaluator
{
   public Object evaluate(LogEntry entry) throws ConfigException;
}

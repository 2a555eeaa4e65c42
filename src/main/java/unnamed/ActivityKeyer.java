package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Single-method strategy for turning a LogEntry into a string.
 */
interface ActivityKeyer
{
	/**
	 * Builds a string from the given entry
	 * @param entry the entry
	 * @return a string built from the entry
	 */
	String format( LogEntry entry );
}

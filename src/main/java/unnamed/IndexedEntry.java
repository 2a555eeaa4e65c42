/*
 * Pairs a LogEntry with an int index in two package-visible fields set at construction.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class IndexedEntry {
	int index = -1;
	LogEntry entry = null;
	
	IndexedEntry(
			final EntryMarkerBar outerThis,
			final int index,
			final LogEntry entry) {
		this.index = index;
		this.entry = entry;
	}
}

/*
 * Enum naming which set of log entries an operation covers.
 */
package unnamed;

public enum EntriesScope
{
	ALL_ENTRIES,
	DISPLAYED_ENTRIES,
	SELECTED_ENTRIES,
	MARKED_ENTRIES,
	FOUND_ENTRIES;
}

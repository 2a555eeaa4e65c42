package unnamed;

/**
 * Which set of log entries an operation applies to.
 */
public enum EntryScope
{
	ALL_ENTRIES,
	DISPLAYED_ENTRIES,
	SELECTED_ENTRIES,
	MARKED_ENTRIES,
	FOUND_ENTRIES;
}

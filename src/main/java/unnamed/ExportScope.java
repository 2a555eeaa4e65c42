package unnamed;

/**
 * Scopes of log entries.
 */
public enum ExportScope {
    /**
     * Order defines ordinal(), so reordering the constants changes their ordinal values.
     */
    ALL_ENTRIES,
    DISPLAYED_ENTRIES,
    SELECTED_ENTRIES,
    MARKED_ENTRIES,
    FOUND_ENTRIES;
}

package unnamed;

import com.tortaria.logmx.business.LogEntry;

/** Structure holding internal reference to entry fields. */
public final class EntryFieldRef {
    /** Referenced entry. */
    private LogEntry entry = null;

    /** Field index, -1 if not set. */
    private int field = -1;

    /** Constructor. */
    public EntryFieldRef () {
    }

    /** Constructor. */
    public EntryFieldRef (LogEntry entry, int field) {
        this.entry = entry;
        this.field = field;
    }

    /** Returns the referenced entry. */
    public final LogEntry getEntry () {
        return entry;
    }

    /** Returns the internal field index. */
    public final int getField () {
        return field;
    }

    /** Displays the ref. */
    @Override
    public final String toString () {
        // Prints the entry through its own toString and the field index, -1 when unset.
        return "entryID=" + entry +
            ", field=" + field;
    }

}

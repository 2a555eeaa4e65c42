package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Maps a log entry to the string form of its id
 */
final class IntToTextMapper implements Evaluator {
    /**
     * Builds an id-to-text evaluator
     *
     * @param parent The parent filter applier
     */
    IntToTextMapper(FilterApplier parent) {
        // Nothing to do
    }

    public final Object evaluate(LogEntry entry) {
        // Concatenating with "" yields text, e.g. id 42 becomes "42".
        return entry.getId() + "";
    }
}

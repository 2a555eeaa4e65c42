/*
 * Computes and shows the time between log entries selected in the main frame's current tab.
 * showDeltaT takes the first and last selected rows, or one row and the current time. It finds the
 * parser for each entry, asks the parsers for dates, orders the two dates and shows the formatted
 * difference in an info dialog. Every failure, including a bad selection or missing dates, is
 * raised as an Exception whose message goes to one error dialog.
 */
package unnamed;

import com.tortaria.logmx.business.IndexedLogEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.ParserUtils;
import com.tortaria.logmx.mgr.SourceFactory;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.Date;

/**
 * Computes the elapsed time between selected log entries.
 */
public final class DeltaTimeCalculator {

    private static DeltaTimeCalculator instance = null;
    private MainFrame frame = null;

    private DeltaTimeCalculator(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * Created on the first call with the frame MainFrame.getInstance returns at that moment; later
     * calls reuse that instance and frame.
     */
    public static DeltaTimeCalculator getInstance() {
        if (DeltaTimeCalculator.instance == null) {
            DeltaTimeCalculator.instance = new DeltaTimeCalculator(MainFrame.getInstance());
        }

        return DeltaTimeCalculator.instance;
    }

    /**
     * Displays the time elapsed between the first and last selected entries, or
     * between the selected entry and now if only one entry is selected
     */
    public final void showDeltaT() {
        Date date1, date2, date3;
        LogEntry startEntry, endEntry;
        String T;
        long deltaT;
        LogFileParser parser1 = null;
        LogFileParser parser2 = null;
        FileContext context = this.frame.getCurrentTab();

        try {
            int[] rows;

            rows = context.document.getSelectedRows();

            // A null or empty selection becomes an error dialog instead of an index failure on
            // rows[0].
            if (rows == null || rows.length < 1) {
                throw (new Exception("Invalid selection"));
            }

            // Column -1 is read and cast to LogEntry, so it must yield the row's whole entry. Only
            // the first and last selected rows count; rows between them are ignored.
            startEntry = (LogEntry) context.document.getValueAt(rows[0], -1);
            endEntry = null;

            if (rows.length >= 2) {
                endEntry = (LogEntry) context.document.getValueAt(rows[rows.length - 1], -1);
            }

            // Both parsers default to the tab's parser. Each entry gets its own parser only when
            // the file manager is a SourceFactory with non-null sources, and then entries must be
            // IndexedLogEntry for the casts below.
            parser1 = context.fileParser;
            parser2 = context.fileParser;

            if (context.fileManager instanceof SourceFactory) {
                SourceFactory tabParser = (SourceFactory) context.fileManager;

                if (tabParser.getSources() != null) {
                    // Read parser based on source of those entries
                    parser1 = tabParser.createSource((IndexedLogEntry) startEntry).parser;

                    if (endEntry != null) {
                        parser2 = tabParser.createSource((IndexedLogEntry) endEntry).parser;
                    }
                }
            }

            date1 = null;
            date2 = null;
            date3 = null;

            if (endEntry != null) {
                // If either entry has no date, both dates stay null and the final branch reports
                // that two dates could not be obtained.
                if (startEntry.getDate() != null && endEntry.getDate() != null) {
                    // Parsers are compared by identity. Relative dates are tried first, but only
                    // the start entry's result decides: if it is null, absolute dates are used for
                    // both.
                    if (parser1 == parser2) {
                        // Same parser: use relative dates if possible, else absolute dates
                        date1 = parser1.getRelativeEntryDate(startEntry);

                        if (date1 != null) {
                            date2 = parser2.getRelativeEntryDate(endEntry);
                        } else {
                            date1 = parser1.getAbsoluteEntryDate(startEntry);
                            date2 = parser2.getAbsoluteEntryDate(endEntry);
                        }
                    } else {
                        // In case of cross-file selection, only absolute dates are accepted
                        date1 = parser1.getAbsoluteEntryDate(startEntry);
                        date2 = parser2.getAbsoluteEntryDate(endEntry);

                        // Entries from different parsers are compared only on absolute dates, so a
                        // null from either parser stops here with that parser named.
                        if (date1 == null) {
                            throw (new Exception("Parser [" + parser1.getDescriptionForUser()
                                    + "]\n" + "couldn't give two " + "ABSOLUTE " + "dates which "
                                    + "are required for merged files."));
                        }
                        if (date2 == null) {
                            throw (new Exception("Parser [" + parser2.getDescriptionForUser() + "] "
                                    + "couldn't give two " + "ABSOLUTE " + "dates which "
                                    + "are required for merged files."));
                        }
                    }
                }
            } else {
                // For relative date, null value will be returned
                date1 = parser1.getAbsoluteEntryDate(startEntry);

                // A single entry is measured against the current time, which needs an absolute
                // date.
                if (date1 == null) {
                    throw (new Exception("This file format (" + parser1.getDescriptionForUser() + ")"
                            + "\ndoesn't handle absolute dates" + " (no day/month/year specified in file)."));
                }

                date2 = new Date();
            }

            // Swapping puts the earlier date first so the delta is never negative: start 10:00:05
            // and end 10:00:02 swap to give 3000 ms.
            if (date1 != null && date2 != null) {
                if (date1.after(date2) == true) {
                    date3 = date1;
                    date1 = date2;
                    date2 = date3;
                }

                deltaT = date2.getTime() - date1.getTime();
                T = ParserUtils.formatDuration(deltaT);

                String msg = "Elapsed time between entries";

                // One selected row means the delta runs up to now, so the wording changes.
                if (rows.length == 1) {
                    msg = "Elapsed time since selected entry";
                }

                XtToolkit.dialogInfo(
                        "<HTML>" + msg + ": "
                        + "<BR><B>" + T + "</B></HTML>", this.frame);
            } else {
                throw (new Exception("Parser [" + parser1.getDescriptionForUser()
                        + "]\ncouldn't give two dates."));
            }
        } catch (Exception ex) {
            // Any exception from the block, including failed casts, ends here and its message is
            // shown.
            XtToolkit.dialogError(
                    "Unable to compute delta-T:\n"
                    + ex.getMessage(), this.frame);
        }
    }
}

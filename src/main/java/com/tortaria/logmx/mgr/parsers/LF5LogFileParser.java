package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LogFactor5 (LF5) files.
 */
public class LF5LogFileParser extends LogFileParser {

    /**
     * Patterns
     */
    private static final Pattern startPattern = Pattern.compile("^\\s*\\[slf5s\\.start\\](.*)\\[slf5s\\.DATE\\]$");
    /**
     * The greedy first group splits at the last comma, so "01 Jan 2020 10:00:00,123" gives the
     * date part and "123" as the millis.
     */
    private static final Pattern dateMillisPattern = Pattern.compile("(.*),([0-9]*)");
    private static final Pattern priorityPattern = Pattern.compile("^(.*)\\[slf5s\\.PRIORITY\\]$");
    private static final Pattern threadPattern = Pattern.compile("^(.*)\\[slf5s\\.THREAD\\]$");
    private static final Pattern categoryPattern = Pattern.compile("^(.*)\\[slf5s\\.CATEGORY\\]$");
    /**
     * The marker group is optional and the first group is greedy, so this matches any line, marker
     * included; stripMessageMarker removes the marker instead.
     */
    private static final Pattern messagePattern = Pattern.compile("^(.*)(\\[slf5s\\.MESSAGE\\])?$");

    /**
     * Date formatters
     */
    private static final SimpleDateFormat localeDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss,SSS", Locale.getDefault());
    /**
     * The English fallback is needed because month names such as "Jan" only parse in the default
     * locale when that locale uses English month names.
     */
    private static final SimpleDateFormat englishDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss,SSS", Locale.ENGLISH);

    /**
     * Is current line in continuation ?
     */
    private boolean inContinuation = false;

    /**
     * Has an entry been started ?
     */
    private boolean entryOpen = false;

    /**
     * The entry currently being parsed
     */
    private ParsedEntry currentEntry = null;

    /**
     * The matcher used for parsing entries
     */
    private Matcher matcher = null;

    /**
     * The string buffer used for building the message
     */
    private StringBuffer messageBuffer = null;

    public String getParserName() {
        return "LF5Parser (LogFactor5 Parser)";
    }

    public String getSupportedFileType() {
        return "LF5 (LogFactor5) log file";
    }

    protected void parseLine(final String line) throws Exception {
        if (line == null) {
            // File over. Flush last entry.
            flushEntry();
            return;
        }

        // Try to match start pattern matcher
        this.matcher = startPattern.matcher(line);

        // A start line always begins a new entry, even in the middle of a multi-line message,
        // which ends the continuation.
        if (this.matcher.matches()) {
            // Yes, start. Add previous entry and creates a new one
            flushEntry();

            this.inContinuation = false;

            this.currentEntry = createNewEntry();

            this.messageBuffer = new StringBuffer("");

            // With the field lines below, entryOpen only ever becomes true, so before the first
            // start line every other line is dropped.
            this.entryOpen = true;

            // Get the date part of the line
            String datePartString = this.matcher.group(1);

            // Try to match date matcher
            this.matcher = dateMillisPattern.matcher(datePartString);

            // Without a ",millis" suffix the entry keeps no date, and getAbsoluteEntryDate then
            // receives null.
            if (this.matcher.matches()) {
                // Yes, extract millisecs
                String millis = this.matcher.group(2);

                this.currentEntry.setDate(this.matcher.group(1) + "," + millis);
            }

            return;
        }

        // Not a start line. Try something else.
        if (entryOpen) {
            // Continuation is checked before the field patterns, so a message line that ends with
            // a field marker still counts as message text.
            if (this.inContinuation) {
                // Reading a multi-line message
                this.messageBuffer.append("\n");
                // Strip marker from the line if it has one
                this.messageBuffer.append(stripMessageMarker(line));
                return;
            }

            // Here we have a category line ?
            this.matcher = categoryPattern.matcher(line);

            if (this.matcher.matches()) {
                this.currentEntry.setEmitter(this.matcher.group(1));
                this.entryOpen = true;
                return;
            }

            // Here we have a priority line ?
            this.matcher = priorityPattern.matcher(line);

            if (this.matcher.matches()) {
                this.currentEntry.setLevel(this.matcher.group(1));
                this.entryOpen = true;
                return;
            }

            // Here we have a thread line ?
            this.matcher = threadPattern.matcher(line);

            if (this.matcher.matches()) {
                this.currentEntry.setThread(this.matcher.group(1));
                this.entryOpen = true;
                return;
            }

            // Here we have the first line of a message ?
            // Only taken if no message has been found yet for this entry.
            if (this.messageBuffer.length() == 0) {
                this.matcher = messagePattern.matcher(line);

                if (this.matcher.matches()) {
                    this.messageBuffer.append(stripMessageMarker(this.matcher.group(1)));
                    this.entryOpen = true;
                }
            }
        }
    }

    /**
     * Flush completed entry.
     */
    private final void flushEntry() throws Exception {
        // A null entry here means no start line has been seen yet, so nothing is emitted.
        if (this.currentEntry != null) {
            // Has not just be started, add the previous entry
            this.currentEntry.setMessage(this.messageBuffer.toString());

            // inContinuation is not reset here; the start line handling in parseLine resets it.
            addEntry(this.currentEntry);
        }
    }

    /**
     * Not supported in LF5 files
     */
    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        return null;
    }

    /**
     * Get absolute entry date.
     */
    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        // The shared static formats are not thread-safe, so concurrent parsers can corrupt each
        // other's parses.
        try {
            // Try the user locale first.
            return localeDateFormat.parse(entry.getDate());
        } catch (ParseException e) {
            // Retry with the english date format.
            return englishDateFormat.parse(entry.getDate());
        }
    }

    /**
     * Strips the message end marker; without a marker, the message goes on
     * on the next line.
     */
    private String stripMessageMarker(String line) {
        if (line.endsWith("[slf5s.MESSAGE]")) {
            line = line.substring(0, line.length() - "[slf5s.MESSAGE]".length());
            this.inContinuation = false;
        } else {
            this.inContinuation = true;
        }
        return line;
    }
}

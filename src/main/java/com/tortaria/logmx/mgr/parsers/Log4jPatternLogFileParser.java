/*
 * Parses log lines against a sequence of regular expressions built from a locale entry's layout.
 * Each expression describes one physical line of an entry, and its capture groups map to field
 * handlers. patternIndex tracks which expression the next line must match: matching the first one
 * flushes the previous entry and starts a new one. Optional entry-start and continuation
 * expressions, with their own field lists, catch other lines. Lines matching nothing are appended
 * to the message only after the layout line holding a type-5 field, and parseLine receiving null
 * flushes the last entry.
 */
package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FieldHandler;
import unnamed.LocaleEntry;
import unnamed.LogFormatDefinition;
import unnamed.PatternField;
import unnamed.PatternLayoutBuilder;

/**
 * Log4j log file parser.
 */
public class Log4jPatternLogFileParser extends LogFileParser {
    /**
     * One compiled expression per layout line; fieldSpecs[i] lists the fields for the capture
     * groups of patterns[i], in group order.
     */
    private final Pattern[] patterns;
    private final PatternField[][] fieldSpecs;
    private final Pattern entryStartPattern;
    private final Pattern continuationPattern;
    /**
     * Row 0 serves the groups of entryStartPattern and row 1 those of continuationPattern, so at
     * least two rows are needed when those expressions exist.
     */
    private final PatternField[][] altFieldSpecs;

    private ParsedEntry currentEntry = null;

    private StringBuffer messageBuffer = null;

    /**
     * entryStartIndex stays -1 when no layout line has a type-5 field, and since patternIndex is
     * never negative, multiLine is then never set.
     */
    private int patternIndex = 0;
    private int entryStartIndex = -1;
    private boolean multiLine = false;

    private final SimpleDateFormat fdt;
    private final boolean hasAbsoluteDate;
    private final boolean keepRawLines;

    public Log4jPatternLogFileParser(LocaleEntry localeEntry) {
        this(new PatternLayoutBuilder().parse(localeEntry));
    }

    private Log4jPatternLogFileParser(LogFormatDefinition fd) {
        super();

        this.fieldSpecs = fd.fieldDefinitions;
        this.hasAbsoluteDate = fd.enabled;
        this.keepRawLines = fd.visible;

        this.patterns = new Pattern[fd.labels.length];
        for (int i = 0; i < fd.labels.length; i++) {
            this.patterns[i] = Pattern.compile(fd.labels[i]);
            // Remember the pattern holding a field of type 5: unmatched lines
            // after it are appended to the message
            for (int j = 0; j < fd.fieldDefinitions[i].length; j++) {
                // The break only ends the scan of this layout line, so if several layout lines
                // hold a type-5 field the last one wins.
                if (fd.fieldDefinitions[i][j].getIndex() == 5) {
                    this.entryStartIndex = i;
                    break;
                }
            }
        }

        // The two optional expressions come together; when fd.pattern is null, only the layout
        // expressions are tried.
        if (fd.pattern != null) {
            this.entryStartPattern = Pattern.compile(fd.pattern);
            this.continuationPattern = Pattern.compile(fd.description);
        } else {
            this.entryStartPattern = null;
            this.continuationPattern = null;
        }
        this.altFieldSpecs = fd.extraFieldDefinitions;

        // The flag and temporary let the final fdt be assigned exactly once, which assigning it in
        // both try and catch would not allow. Any failure building the format leaves fdt null, so
        // both date methods return null.
        boolean caught = true;
        SimpleDateFormat fdt1 = null;
        try {
            fdt1 = new SimpleDateFormat(fd.name, fd.locale);
            caught = false;
        } catch (Exception caught1) {
        }
        if (!caught) {
            fdt = fdt1;
        } else {
            fdt = null;
        }
    }

    public String getParserName() {
        return "Log4jPatternParser";
    }

    public String getSupportedFileType() {
        return "Log4j Pattern layout";
    }

    protected void parseLine(final String line) throws Exception {
        if (line == null) {
            flushEntry();
            return;
        }

        if (this.patternIndex < this.patterns.length) {
            Matcher matcher = this.patterns[this.patternIndex].matcher(line);
            if (matcher.matches()) {
                // With two layout lines, a line matching patterns[0] flushes the previous entry
                // and moves to index 1. A line then matching patterns[1] moves to 2, which the end
                // check wraps back to 0.
                if (this.patternIndex == 0) {
                    startNewEntry();
                }

                this.multiLine = this.patternIndex == this.entryStartIndex;
                applyFields(matcher, this.fieldSpecs[this.patternIndex]);
                this.patternIndex++;
            } else {
                boolean same_entry = false;
                // A match here does not advance patternIndex, and opens a new entry only when no
                // layout line is in progress.
                if (this.entryStartPattern != null) {
                    matcher = this.entryStartPattern.matcher(line);
                    if (matcher.matches()) {
                        same_entry = true;
                        if (this.patternIndex == 0) {
                            startNewEntry();
                        }
                        applyFields(matcher, this.altFieldSpecs[0]);
                    }
                }
                if (!same_entry) {
                    if (this.continuationPattern != null
                            && this.currentEntry != null) {
                        // Needs an open entry because it writes to that entry's message buffer; a
                        // match advances patternIndex like a layout line.
                        matcher = this.continuationPattern.matcher(line);
                        if (matcher.matches()) {
                            same_entry = true;
                            this.messageBuffer.append("\n");
                            applyFields(matcher, this.altFieldSpecs[1]);
                            this.patternIndex++;
                        }
                    }
                    if (!same_entry) {
                        // An unmatched line is kept only when the type-5 layout line was the last
                        // to match; either way the layout restarts at its first line.
                        if (this.multiLine) {
                            this.messageBuffer.append("\n");
                            this.messageBuffer.append(line);
                        }
                        this.patternIndex = 0;
                    }
                }
            }
        }

        if (this.patternIndex >= this.patterns.length) {
            this.patternIndex = 0;
        }
    }

    /**
     * Flush the previous entry and start a new one.
     */
    private final void startNewEntry() throws Exception {
        flushEntry();
        this.currentEntry = createNewEntry();
        this.messageBuffer = new StringBuffer("");
    }

    /**
     * Flush completed entry.
     */
    private final void flushEntry() throws Exception {
        if (this.currentEntry != null) {
            this.currentEntry.setMessage(this.messageBuffer.toString());
            this.addEntry(this.currentEntry);

            this.patternIndex = 0;
        }
    }

    private final void applyFields(Matcher matcher, PatternField[] fields) {
        // Group i uses fields[i - 1], so the field list must be at least as long as the group
        // count; groups absent from the match are null and skipped.
        for (int i = 1; i <= matcher.groupCount(); i++) {
            PatternField fd1 = fields[i - 1];
            FieldHandler fh = fd1.getFilter();
            String s1 = matcher.group(i);
            if (s1 != null) {
                if (fd1.getOptions().thirdFlag) {
                    // Each tagged value goes to the front, so later groups end up first: values x
                    // then y for fields A and B give [B=y] [A=x] before the message text.
                    this.messageBuffer.insert(0, "[" + fd1.getDisplayName()
                            + "=" + s1.trim() + "] ");
                }
                fh.format((LogEntry) this.currentEntry, s1, this.messageBuffer);
            }
        }
    }

    public final Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        // A ParseException from a date string that does not fit the format propagates to the
        // caller.
        return (this.fdt == null) ? null : this.fdt.parse(entry.getDate());
    }

    public final Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        return (this.fdt == null || !this.hasAbsoluteDate) ? null : this.fdt.parse(entry.getDate());
    }

    public final boolean isKeepRawLines() {
        return this.keepRawLines;
    }
}

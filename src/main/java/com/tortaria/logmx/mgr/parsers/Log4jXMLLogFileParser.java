/*
 * Parses log4j XML event output line by line. An event line flushes any previous entry and opens a
 * new one with logger, level, thread and timestamp. Message and later lines add to a shared
 * builder until the next event line or end of input emits the entry. The epoch timestamp is
 * formatted to text, and both date methods parse that text back.
 */
package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Log4J XML file parser.
 */
public class Log4jXMLLogFileParser extends LogFileParser {
    private ParsedEntry currentEntry = null;
    /**
     * Groups are logger, timestamp, level and thread; the whole line must be this tag with the
     * attributes in exactly this order.
     */
    private static final Pattern eventPattern = Pattern.compile("^<log4j:event logger=\"(.*?)\" timestamp=\"(\\d*?)\" level=\"(.*?)\" thread=\"(.*?)\">$");
    private static final Pattern messagePattern = Pattern.compile("^\\Q<log4j:message><![CDATA[\\E(.*?)(\\Q]]></log4j:message>\\E)?$");
    private static final Pattern continuationPattern = Pattern.compile("^(.*?)(\\Q]]></log4j:message>\\E)?$");
    /**
     * Shared static format using the default time zone; for example, timestamp 1500 formats with
     * seconds 01 and milliseconds 500.
     */
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
    private StringBuilder messageBuilder = null;

    public String getParserName() {
        return "Log4jXMLParser";
    }

    public String getSupportedFileType() {
        return "Log4j XML log file";
    }

    protected void parseLine(String line) throws Exception {
        // End of file: flush the last entry
        if (line == null) {
            if (this.currentEntry != null) {
                flushEntry(this.currentEntry);
            }
            return;
        }

        Matcher matcher = eventPattern.matcher(line);
        if (matcher.matches()) {
            if (this.currentEntry != null) {
                flushEntry(this.currentEntry);
            }

            Date timestamp = new Date(Long.parseLong(matcher.group(2)));
            this.messageBuilder = new StringBuilder();
            this.currentEntry = createNewEntry();
            this.currentEntry.setEmitter(matcher.group(1));
            this.currentEntry.setDate(timestampFormat.format(timestamp));
            this.currentEntry.setLevel(matcher.group(3));
            this.currentEntry.setThread(matcher.group(4));
        } else if (this.currentEntry != null) {
            matcher = messagePattern.matcher(line);
            if (matcher.matches()) {
                // Lines before the first event line are ignored because no entry is open yet.
                this.messageBuilder.append(matcher.group(1));
            } else if (!line.equals("</log4j:event>")) {
                matcher = continuationPattern.matcher(line);
                if (matcher.matches()) {
                    this.messageBuilder.append("\n").append(matcher.group(1));
                }
            }
        }
    }

    private void flushEntry(ParsedEntry entry) throws Exception {
        entry.setMessage(this.messageBuilder.toString());
        this.addEntry(entry);
    }

    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        // Relative and absolute dates are the same parsed timestamp.
        return getAbsoluteEntryDate(entry);
    }

    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        return timestampFormat.parse(entry.getDate());
    }
}

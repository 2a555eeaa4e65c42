package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringReplacer;

/**
 * Log4J HTML file parser. Uses a StringReplacer for decoding html entities.
 */
public class Log4jHTMLLogFileParser extends LogFileParser {

    /**
     * Main patterns
     */
    private static final Pattern headerPattern = Pattern.compile("^<tr><td.*#993300.*colspan=\"6\">(.*)$");
    /**
     * Fields are tried in the order category, level, thread, message, date, header; a line
     * matching more than one pattern takes the first.
     */
    private static final Pattern datePattern = Pattern.compile("^<td>(.*:.*:.*)</td>$");
    private static final Pattern levelPattern = Pattern.compile("^<td title=\"Level\">(<font color=\".*\">)?(<strong>)?([^<]*)(</strong>)?(</font>)?</td>$");
    private static final Pattern threadPattern = Pattern.compile("^<td title=\"(.*) thread\">\\1</td>$");
    private static final Pattern categoryPattern = Pattern.compile("^<td title=\"(.*) category\">\\1</td>$");
    /**
     * The greedy group swallows "</td>" when present; decodeMessage removes it and decides whether
     * the message continues.
     */
    private static final Pattern messagePattern = Pattern.compile("^<td title=\"Message\">(.*)(</td>)?$");
    /**
     * group(1) is "</td>" or "</td></tr>", and its length is what gets cut from the message end.
     */
    private static final Pattern rowEndPattern = Pattern.compile("^.*(</td>(</tr>)?)$");

    /**
     * Time formatter : relative date
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Formats epoch zero in the default time zone, so the stack-trace time depends on that zone
     * and is not always "00:00:00".
     */
    private static final String defaultTime = timeFormat.format(new Date(0));

    /**
     * Is current line part of a multi-line message ?
     */
    private boolean inMessage = false;

    /**
     * Matcher reused during parsing
     */
    private Matcher matcher = null;

    /**
     * Current entry under creation
     */
    private ParsedEntry currentEntry = null;

    /**
     * Entry messageBuffer under creation
     */
    private StringBuffer messageBuffer = null;

    /**
     * Still waiting for the first TR ?
     */
    private boolean awaitingFirstRow = true;

    /**
     * Is current row open ?
     */
    private boolean rowOpen = false;

    /**
     * Entities
     **/
    private static final Hashtable entityMap = new Hashtable(4);

    static {
        entityMap.put("&gt;", ">");
        entityMap.put("&lt;", "<");
        entityMap.put("&nbsp;", " ");
        // "<br>" is removed, not turned into a newline; lines come in one at a time, so the break
        // itself is already a line end.
        entityMap.put("<br>", "");
    }

    /**
     * Replaces entities
     */
    private static final StringReplacer entityDecoder = new StringReplacer(entityMap, false);

    public String getParserName() {
        return "Log4jHTMLParser";
    }

    public String getSupportedFileType() {
        return "Log4j HTML log file";
    }

    /**
     * Parse a line.
     */
    protected void parseLine(String line) throws Exception {
        // Ignore end of file notification
        if (line == null) {
            return;
        }

        // Until the first "<tr>" or stack-trace header no field is read, because currentEntry is
        // still null.
        if (this.inMessage) {
            // In the middle of a multi-line message
            this.messageBuffer.append("\n");
            this.messageBuffer.append(decodeMessage(line));
        } else if (!this.awaitingFirstRow) {
            // Here we have the category ?
            this.matcher = categoryPattern.matcher(line);

            if (this.matcher.matches()) {
                String category = this.matcher.group(1);

                // The category pattern is case-sensitive, so only uppercase "<BR>" is stripped
                // here.
                category = category.replaceAll("<BR>", "");

                this.currentEntry.setEmitter(category);
                this.rowOpen = true;
            }
            // Or here we have the level ?
            else {
                this.matcher = levelPattern.matcher(line);

                if (this.matcher.matches()) {
                    this.currentEntry.setLevel(this.matcher.group(3));
                    this.rowOpen = true;
                } else {
                    // Or here we have the thread ?
                    this.matcher = threadPattern.matcher(line);

                    if (this.matcher.matches()) {
                        this.currentEntry.setThread(this.matcher.group(1));
                        this.rowOpen = true;
                    } else {
                        // Or maybe the message ?
                        this.matcher = messagePattern.matcher(line);

                        if (this.matcher.matches()) {
                            this.messageBuffer.append(decodeMessage(this.matcher.group(1)));
                            this.rowOpen = true;
                        } else {
                            // Or here we have the date ?
                            this.matcher = datePattern.matcher(line);

                            if (this.matcher.matches()) {
                                this.currentEntry.setDate(this.matcher.group(1));
                                this.rowOpen = true;
                            } else {
                                // Maybe we have a stack trace ?
                                this.matcher = headerPattern.matcher(line);

                                if (this.matcher.matches()) {
                                    // The entry looks like a stack trace
                                    this.awaitingFirstRow = false;
                                    this.currentEntry = createNewEntry();
                                    this.currentEntry.setEmitter("Log4JStackTrace");
                                    this.currentEntry.setLevel("STACK");
                                    this.currentEntry.setDate(defaultTime);
                                    this.currentEntry.setThread("");
                                    this.messageBuffer = new StringBuffer(decodeMessage(this.matcher.group(1)));
                                    // The line is cleared so the "<tr>" and "</tr>" checks below
                                    // cannot open a second entry over this one or close it too
                                    // early.
                                    line = "";
                                    this.rowOpen = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // We just entered a new row
        if (line.startsWith("<tr>")) {
            this.awaitingFirstRow = false;
            this.currentEntry = createNewEntry();
            this.messageBuffer = new StringBuffer("");
        }

        // We have just exited a row
        if (this.rowOpen && line.endsWith("</tr>")) {
            this.currentEntry.setMessage(this.messageBuffer.toString());
            addEntry(this.currentEntry);

            this.rowOpen = false;
        }
    }

    /**
     * Relative entry date
     **/
    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        // Only the time of day is kept, so the date is relative to epoch day zero in the default
        // time zone.
        return timeFormat.parse(entry.getDate());
    }

    /**
     * Absolute entry date
     **/
    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        return null;
    }

    /**
     * Decodes entities and strips the closing cell tags; without them, the
     * message goes on on the next line.
     */
    private String decodeMessage(String messageRemainder) {
        String decoded = entityDecoder.replaceAll(messageRemainder);

        Matcher rowEndMatcher = rowEndPattern.matcher(decoded);

        // A line ending in "</td>" closes the message; otherwise the following lines are appended
        // until one does.
        if (rowEndMatcher.matches()) {
            // Remove TR close tag
            decoded = decoded.substring(0, decoded.length() - rowEndMatcher.group(1).length());
            this.inMessage = false;
        } else {
            this.inMessage = true;
        }

        return decoded;
    }
}

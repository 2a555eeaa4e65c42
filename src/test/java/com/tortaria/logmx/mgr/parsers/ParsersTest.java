/*
 * Registers one parser at a time in AppConfig.registeredParsers, writes sample lines to a
 * temporary file, and loads it through LocalFileManager and FileLoader. It then checks each
 * entry's level, emitter, thread, message and dates. The formats covered are log4j XML events,
 * log4j HTML table rows with a stack-trace row, LF5 records (one of them missing its message end
 * marker), and pattern-based lines with level redirections. Setup repoints user.home at a
 * temporary directory and loads configuration from it. AppConfig fields are static, so restoreHome
 * puts the original home back and empties the redirections that one test installs. The loader
 * field keeps the last FileLoader so that tests can query the parser it used.
 */
package com.tortaria.logmx.mgr.parsers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelOverride;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.mgr.FileLoader;
import com.tortaria.logmx.mgr.ParsingProgress;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import unnamed.ParserEntry;

class ParsersTest {

    @TempDir
    static Path home;
    /**
     * The real user.home, kept so restoreHome can put it back once the class is done.
     */
    private static String userHome;

    /**
     * Replaced on every load call, so it always refers to the most recent load.
     */
    private FileLoader loader;

    @BeforeAll
    static void loadConfiguration() throws Exception {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        Files.createFile(home.resolve("logmx.properties"));
        AppConfig.loadConfiguration(home + File.separator);
    }

    @AfterAll
    static void restoreHome() {
        // Redirections are a static setting that one test fills in, so they are emptied before
        // other test classes run.
        AppConfig.redirections = new ArrayList();
        System.setProperty("user.home", userHome);
    }

    /** Writes the lines to a file and loads it as MainFrame.readFile does, with only the given parser registered. */
    private List<LogEntry> load(String name, String parserSpec, String... lines) throws Exception {
        Path file = home.resolve(name);
        // Files.write with a list writes each string followed by a line separator, so every sample
        // line ends up on its own line.
        Files.write(file, List.of(lines));
        List parsers = new ArrayList();
        // parserSpec is either a parser class name or, for the pattern parser, a longer spec
        // string; both go through parseSpec.
        parsers.add(ParserEntry.parseSpec(parserSpec));
        // Replacing the whole list means only this parser is tried on the file.
        AppConfig.registeredParsers = parsers;
        LocalFileManager manager = new LocalFileManager();
        // The manager is built and initialised directly, without going through the registry.
        manager.init(null, file.toString());
        loader = new FileLoader();
        return loader.load(manager, new ParsingProgress(1), true, AppConfig.encodingSettings);
    }

    private static void assertEntry(String level, String emitter, String thread, String message, LogEntry e) {
        assertEquals(level, e.getLevel());
        // The level text must resolve to the very same LogLevels object that the entry holds, not
        // just an equal one.
        assertSame(LogLevels.getLevel(level), e.getLogLevel());
        assertEquals(emitter, e.getEmitter());
        assertEquals(thread, e.getThread());
        assertEquals(message, e.getMessage());
    }

    @Test
    void log4jXmlEventsBecomeEntries() throws Exception {
        // Two events; the second message's CDATA spans two lines, and they come back joined by a
        // newline.
        List<LogEntry> entries = load("app.xml", Log4jXMLLogFileParser.class.getName(),
                "<log4j:event logger=\"com.example.Shop\" timestamp=\"1577873100123\" level=\"INFO\" thread=\"main\">",
                "<log4j:message><![CDATA[Order placed]]></log4j:message>",
                "</log4j:event>",
                "<log4j:event logger=\"com.example.db.Pool\" timestamp=\"1577873105456\" level=\"ERROR\" thread=\"worker-1\">",
                "<log4j:message><![CDATA[Connection lost", "retrying in 5s]]></log4j:message>", "</log4j:event>");
        assertEquals("Log4jXMLParser", loader.getParser().getParserName());
        assertEquals(2, entries.size());
        assertEntry("INFO", "com.example.Shop", "main", "Order placed", entries.get(0));
        assertEntry("ERROR", "com.example.db.Pool", "worker-1", "Connection lost\nretrying in 5s", entries.get(1));
        // Entry ids count from 1 here: the second entry has id 2.
        assertEquals(2, entries.get(1).getId());
        // The timestamp attribute holds epoch milliseconds, and the absolute date must keep it
        // exactly, milliseconds included.
        assertEquals(1577873105456L, loader.getParser().getAbsoluteEntryDate(entries.get(1)).getTime());
    }

    @Test
    void log4jHtmlRowsAndStackTraceBecomeEntries() throws Exception {
        // The header row of th cells yields no entry, leaving two data rows and one stack-trace
        // row, so three entries. Escapes such as &lt; and &gt; are decoded, and a <br> followed by
        // a line break becomes a single newline.
        List<LogEntry> entries = load("app.html", Log4jHTMLLogFileParser.class.getName(),
                "<html><body><table>", "<tr>", "<th>Time</th>", "<th>Message</th>", "</tr>",
                "<tr>", "<td>10:20:30</td>", "<td title=\"main thread\">main</td>",
                "<td title=\"Level\">INFO</td>",
                "<td title=\"com.example.Shop category\">com.example.Shop</td>",
                "<td title=\"Message\">Order &lt;42&gt; placed</td>",
                "</tr>", "<tr>", "<td>10:20:31</td>", "<td title=\"worker-1 thread\">worker-1</td>",
                "<td title=\"Level\"><font color=\"#993300\"><strong>WARN</strong></font></td>",
                "<td title=\"com.example.db.Pool category\">com.example.db.Pool</td>",
                "<td title=\"Message\">Pool low<br>", "2 connections left</td>", "</tr>",
                "<tr><td bgcolor=\"#993300\" style=\"color:White; font-size : xx-small;\" colspan=\"6\">java.lang.IllegalStateException: boom",
                "<br>&nbsp;&nbsp;&nbsp;&nbsp;at com.example.db.Pool.get(Pool.java:12)",
                "</td></tr>", "</table></body></html>");
        assertEquals("Log4jHTMLParser", loader.getParser().getParserName());
        assertEquals(3, entries.size());
        assertEntry("INFO", "com.example.Shop", "main", "Order <42> placed", entries.get(0));
        assertEntry("WARN", "com.example.db.Pool", "worker-1", "Pool low\n2 connections left", entries.get(1));
        // The stack-trace row becomes its own STACK entry with emitter Log4JStackTrace and an
        // empty thread. Each &nbsp; becomes a space, and the message keeps a trailing newline.
        assertEntry("STACK", "Log4JStackTrace", "",
                "java.lang.IllegalStateException: boom\n    at com.example.db.Pool.get(Pool.java:12)\n", entries.get(2));
        // Rows hold only a time of day, so the parser gives a relative date, compared against a
        // time-only parse of 10:20:31.
        assertEquals(new SimpleDateFormat("HH:mm:ss").parse("10:20:31"),
                loader.getParser().getRelativeEntryDate(entries.get(1)));
    }

    @Test
    void lf5RecordsBecomeEntries() throws Exception {
        // Two records separated by a blank line; the second message runs over two lines before its
        // end marker.
        List<LogEntry> entries = load("app.lf5", LF5LogFileParser.class.getName(),
                "[slf5s.start]01 Jan 2020 10:00:00,123[slf5s.DATE]",
                "INFO[slf5s.PRIORITY]",
                "main[slf5s.THREAD]",
                "com.example.Shop[slf5s.CATEGORY]",
                "Order placed[slf5s.MESSAGE]", "",
                "[slf5s.start]01 Mar 2020 10:00:05,456[slf5s.DATE]",
                "ERROR[slf5s.PRIORITY]",
                "worker-1[slf5s.THREAD]",
                "com.example.db.Pool[slf5s.CATEGORY]",
                "Connection lost", "retrying in 5s[slf5s.MESSAGE]");
        assertEquals("LF5Parser (LogFactor5 Parser)", loader.getParser().getParserName());
        assertEquals(2, entries.size());
        assertEntry("INFO", "com.example.Shop", "main", "Order placed", entries.get(0));
        assertEntry("ERROR", "com.example.db.Pool", "worker-1", "Connection lost\nretrying in 5s", entries.get(1));
        // Locale.ENGLISH is needed because the month is written as an English abbreviation
        // ("Mar").
        assertEquals(new SimpleDateFormat("dd MMM yyyy HH:mm:ss,SSS", Locale.ENGLISH).parse("01 Mar 2020 10:00:05,456"),
                loader.getParser().getAbsoluteEntryDate(entries.get(1)));

        // a message without its end marker stops at the next record's start line
        entries = load("cut.lf5", LF5LogFileParser.class.getName(),
                "[slf5s.start]01 Jan 2020 10:00:00,123[slf5s.DATE]", "INFO[slf5s.PRIORITY]", "Order placed",
                "[slf5s.start]01 Mar 2020 10:00:05,456[slf5s.DATE]", "ERROR[slf5s.PRIORITY]",
                "worker-1[slf5s.THREAD]", "com.example.db.Pool[slf5s.CATEGORY]", "Connection lost[slf5s.MESSAGE]");
        assertEquals("Order placed", entries.get(0).getMessage());
        assertEntry("ERROR", "com.example.db.Pool", "worker-1", "Connection lost", entries.get(1));
    }

    @Test
    void log4jPatternLinesBecomeEntriesWithRedirectedLevels() throws Exception {
        String parserClass = Log4jPatternLogFileParser.class.getName();
        // Three rules: the first is for another parser, the second is for this parser but
        // disabled, and the third applies to all parsers. A WARN line from the pattern parser
        // therefore becomes ERROR, while INFO is left as it is.
        AppConfig.redirections = new ArrayList(List.of(
                new LevelOverride(Log4jXMLLogFileParser.class.getName(), "INFO", "ERROR", true),
                new LevelOverride(parserClass, "WARN", "DEBUG", false),
                new LevelOverride("<all parsers>", "WARN", "ERROR", true)));
        // In the log4j pattern, %d is the date, [%t] the thread, %-5p the level padded to five
        // characters, %c the emitter and %m the message. The exception line and the tab-indented
        // line match no record start, so they join the ERROR message, giving three entries.
        List<LogEntry> entries = load("app.log", "1//2-App log//%d{yyyy-MM-dd HH:mm:ss,SSS} [%t] %-5p %c - %m%n///---en",
                "2020-01-01 10:00:00,123 [main] INFO  com.example.Shop - Order placed",
                "2020-01-01 10:00:05,456 [worker-1] ERROR com.example.db.Pool - Connection lost",
                "java.lang.IllegalStateException: boom",
                "\tat com.example.db.Pool.get(Pool.java:12)",
                "2020-01-01 10:00:06,000 [main] WARN  com.example.Shop - Stock low");
        // The description shown to the user comes from the spec string.
        assertEquals("App log", loader.getParser().getDescriptionForUser());
        assertEquals(3, entries.size());
        assertEntry("INFO", "com.example.Shop", "main", "Order placed", entries.get(0));
        assertEntry("ERROR", "com.example.db.Pool", "worker-1",
                "Connection lost\njava.lang.IllegalStateException: boom\n\tat com.example.db.Pool.get(Pool.java:12)",
                entries.get(1));
        // a disabled rule is skipped, the first enabled matching rule wins
        assertEntry("ERROR", "com.example.Shop", "main", "Stock low", entries.get(2));
        // The absolute date is parsed with the %d format given in the pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").parse("2020-01-01 10:00:05,456"),
                loader.getParser().getAbsoluteEntryDate(entries.get(1)));

        // a message followed by other fields: its last line is the one carrying them
        AppConfig.redirections = new ArrayList();
        // Here the message is followed by [%t], so a record spanning two lines takes its thread
        // from the second line, and the message keeps the text before it.
        entries = load("split.log", "1//2-Split//%-5p %c - %m [%t]%n///---en",
                "INFO  com.example.Shop - Order placed [main]",
                "ERROR com.example.db.Pool - Connection lost",
                "retrying in 5s [worker-1]");
        assertEquals(2, entries.size());
        assertEntry("INFO", "com.example.Shop", "main", "Order placed", entries.get(0));
        assertEntry("ERROR", "com.example.db.Pool", "worker-1", "Connection lost\nretrying in 5s", entries.get(1));
    }
}

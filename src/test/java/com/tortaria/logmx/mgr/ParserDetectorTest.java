/*
 * Tests how a parser is picked for a file. ParserDetector is given a LocalFileManager over a
 * temporary file and a start offset. It tries the registered parsers and exposes both the parser
 * it chose and the entries that parser read. FileLoader.load builds on this, and it falls back to
 * raw text when no parser reads an entry within AppConfig.nbLinesToParseBeforeFail lines. The
 * configuration is loaded once from an empty file. Tests then replace registeredParsers and the
 * line budget, and @AfterAll restores these, warnForRawText and user.home, since they are static.
 */
package com.tortaria.logmx.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import unnamed.ParserEntry;

class ParserDetectorTest {

    @TempDir
    static Path home;
    private static String userHome;
    private static int lineBudget;
    private static List defaultParsers;

    /**
     * Parsed by ParserEntry.parseSpec. Its user description is "App log", and its pattern fits
     * each line of PATTERN_LOG.
     */
    private static final String PATTERN_PARSER = "1//2-App log//%d [%t] %-5p %c - %m%n///---en";

    private static final String[] PATTERN_LOG = {
        "2020-01-01 10:00:00,123 [main] INFO  com.example.Shop - Order placed",
        "2020-01-01 10:00:05,456 [worker-1] ERROR com.example.db.Pool - Connection lost",
        "2020-01-01 10:00:06,000 [main] WARN  com.example.Shop - Stock low"};

    /**
     * One log4j XML event, which reads as a single entry.
     */
    private static final String[] XML_LOG = {
        "<log4j:event logger=\"com.example.Shop\" timestamp=\"1577873100123\" level=\"INFO\" thread=\"main\">",
        "<log4j:message><![CDATA[Order placed]]></log4j:message>",
        "</log4j:event>"};

    private static final String[] HTML_LOG = {
        "<table>", "<tr>",
        "<td title=\"main thread\">main</td>",
        "<td title=\"Level\">INFO</td>",
        "<td title=\"com.example.Shop category\">com.example.Shop</td>",
        "<td title=\"Message\">Order placed</td>",
        "</tr>", "</table>"};

    @BeforeAll
    static void loadConfiguration() throws Exception {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        Files.createFile(home.resolve("logmx.properties"));
        AppConfig.loadConfiguration(home + File.separator);
        // The loaded defaults are kept so the static fields changed by the tests can be restored.
        lineBudget = AppConfig.nbLinesToParseBeforeFail;
        defaultParsers = AppConfig.registeredParsers;
    }

    @AfterAll
    static void restoreHome() {
        AppConfig.nbLinesToParseBeforeFail = lineBudget;
        AppConfig.registeredParsers = defaultParsers;
        AppConfig.warnForRawText = true;
        System.setProperty("user.home", userHome);
    }

    /**
     * Files.write ends every line with a line separator, including the last.
     */
    private static LocalFileManager manager(String name, String... lines) throws Exception {
        Path file = home.resolve(name);
        Files.write(file, List.of(lines));
        LocalFileManager manager = new LocalFileManager();
        manager.init(null, file.toString());
        return manager;
    }

    /** The default parsers (LF5, HTML, XML) as loaded from an empty configuration, then the given specs. */
    private static void register(String... specs) {
        // The defaults are copied, so adding specs never changes the list saved for restoring.
        List parsers = new ArrayList(defaultParsers);
        for (String spec : specs) {
            parsers.add(ParserEntry.parseSpec(spec));
        }
        AppConfig.registeredParsers = parsers;
    }

    /**
     * The XML and HTML files go to the default parsers listed first, and the plain text goes to
     * the pattern parser. The catch-all "%m%n" would match any line, so its absence from the
     * results shows it was skipped.
     */
    @Test
    void firstEnabledParserReadingTheFileIsPicked() throws Exception {
        // a disabled catch-all in front would take every file if it were tried
        register("0//2-Catch all//%m%n///---en", PATTERN_PARSER);

        ParserDetector detector = new ParserDetector(manager("app.xml", XML_LOG), 0);
        assertEquals("Log4jXMLParser", detector.detectParser().getParserName());
        assertEquals(1, detector.getEntries().size());

        detector = new ParserDetector(manager("app.html", HTML_LOG), 0);
        assertEquals("Log4jHTMLParser", detector.detectParser().getParserName());
        assertEquals("Order placed", ((LogEntry) detector.getEntries().get(0)).getMessage());

        detector = new ParserDetector(manager("app.log", PATTERN_LOG), 0);
        assertEquals("App log", detector.detectParser().getDescriptionForUser());
        assertEquals(3, detector.getEntries().size());
    }

    @Test
    void detectionFromAnOffsetSkipsThePartlyReadLine() throws Exception {
        register(PATTERN_PARSER);
        // Offset 10 falls inside the first line. That partial line is dropped, leaving two entries
        // that start with the second line.
        ParserDetector detector = new ParserDetector(manager("tail.log", PATTERN_LOG), 10);
        assertEquals("App log", detector.detectParser().getDescriptionForUser());
        List entries = detector.getEntries();
        assertEquals(2, entries.size());
        assertEquals("Connection lost", ((LogEntry) entries.get(0)).getMessage());
        assertEquals("Stock low", ((LogEntry) entries.get(1)).getMessage());
    }

    @Test
    void parserSilentForTheLineBudgetIsDroppedAndTheFileShownAsRawText() throws Exception {
        // Five junk lines come before the XML event, so the first parseable line is the sixth.
        String[] lines = new String[XML_LOG.length + 5];
        for (int i = 0; i < 5; i++) {
            lines[i] = "junk line " + i;
        }
        System.arraycopy(XML_LOG, 0, lines, 5, XML_LOG.length);
        // No specs, so only the default parsers are tried.
        register();
        AppConfig.warnForRawText = false;

        // A budget of 50 lines goes past the five junk lines, so the XML parser reaches the event.
        AppConfig.nbLinesToParseBeforeFail = 50;
        FileLoader loader = new FileLoader();
        List entries = loader.load(manager("late.xml", lines), new ParsingProgress(1), true, AppConfig.encodingSettings);
        assertEquals(1, entries.size());
        assertEquals("Log4jXMLParser", loader.getParser().getParserName());
        assertFalse(loader.isRawMode());

        // A budget of 3 runs out inside the junk lines, so no parser is kept. The loader switches
        // to raw mode, and its raw text is every line followed by "\n".
        AppConfig.nbLinesToParseBeforeFail = 3;
        loader = new FileLoader();
        entries = loader.load(manager("late.xml", lines), new ParsingProgress(1), true, AppConfig.encodingSettings);
        assertTrue(entries.isEmpty());
        assertNull(loader.getParser());
        assertTrue(loader.isRawMode());
        assertEquals(String.join("\n", lines) + "\n", loader.getRawText().toString());
    }
}

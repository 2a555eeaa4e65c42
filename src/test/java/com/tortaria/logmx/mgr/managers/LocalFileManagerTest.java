/*
 * Checks that a local log path opens through the registry as a LocalFileManager and loads through
 * FileLoader. The tests cover parsed entries with file size and date, a missing file, a chosen
 * charset, encoding detected from a byte-order mark, and line-by-line reads at byte offsets. All
 * tests share one temporary directory as user home, and config() must run before them so AppConfig
 * reads an empty properties file from there. The load helper does the open-then-load sequence that
 * the loading tests share. The offset test instead calls prepareForReading before its first
 * readLineAtOffset and releases resources at the end.
 */
package com.tortaria.logmx.mgr.managers;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.DetectionScope;
import com.tortaria.logmx.business.EncodingConfig;
import com.tortaria.logmx.business.EncodingDefaults;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.FileLoader;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerRegistry;
import com.tortaria.logmx.mgr.ParsingProgress;
import com.tortaria.logmx.mgr.parsers.LF5LogFileParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loading a local log the way MainFrame.readFile does: ManagerRegistry.openManager, then FileLoader.load. */
class LocalFileManagerTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void config() throws Exception {
        // Pointing user.home at the temporary directory keeps configuration reads and writes out
        // of the real home directory.
        System.setProperty("user.home", home.toString());
        Files.createFile(home.resolve("logmx.properties"));
        AppConfig.loadConfiguration(home + File.separator);
        AppConfig.warnForRawText = false; // an unparsed file then turns to raw text without a modal question
    }

    /**
     * Builds one record of five newline-terminated lines: start marker and date, level, thread,
     * category, then the message closed by its marker. Thread and category are fixed, which is why
     * every entry's emitter is com.app.Main.
     */
    static String lf5(String date, String level, String msg) {
        return "[slf5s.start]" + date + "[slf5s.DATE]\n" + level + "[slf5s.PRIORITY]\nmain[slf5s.THREAD]\n"
                + "com.app.Main[slf5s.CATEGORY]\n" + msg + "[slf5s.MESSAGE]\n";
    }

    /**
     * Callers pass null for whatever the mode leaves unused: the charset name outside
     * SPECIFIC_ENCODING and the detection scope outside AUTO_DETECT.
     */
    static EncodingConfig encoding(EncodingDefaults mode, String charset, DetectionScope scope) {
        EncodingConfig c = new EncodingConfig();
        c.encoding = mode;
        c.charsetName = charset;
        c.bomMode = scope;
        return c;
    }

    static List<LogEntry> load(FileLoader loader, Path file, EncodingConfig enc) throws Exception {
        // The manager is chosen from the plain path alone, and the next line checks that a path
        // without a protocol gives the local manager.
        LogFileManager m = ManagerRegistry.getInstance().openManager(file.toString());
        assertInstanceOf(LocalFileManager.class, m);
        return loader.load(m, new ParsingProgress(1), false, enc);
    }

    @Test
    void loadsLocalLogWithItsSizeAndDate() throws Exception {
        Path f = home.resolve("app.log");
        // Two concatenated records, so exactly two entries are expected.
        Files.writeString(f, lf5("01 Jan 2020 10:00:00,123", "INFO", "started")
                + lf5("01 Jan 2020 10:00:01,000", "ERROR", "failed"));
        FileLoader loader = new FileLoader();
        List<LogEntry> entries = load(loader, f, encoding(EncodingDefaults.DEFAULT_ENCODING, null, null));
        assertEquals(2, entries.size());
        assertEquals("started", entries.get(0).getMessage());
        assertEquals("ERROR", entries.get(1).getLevel());
        assertEquals("com.app.Main", entries.get(1).getEmitter());
        assertEquals(LF5LogFileParser.class.getName(), loader.getParser().getClass().getName());
        // A file the parser understood is not shown as raw text.
        assertFalse(loader.isRawMode());
        // Size and modification date must match what the file system reports for the file on disk.
        assertEquals(Files.size(f), loader.getFileSize());
        assertEquals(f.toFile().lastModified(), loader.getFileDate());
    }

    @Test
    void missingFileFailsBeforeAnyParsing() throws Exception {
        // gone.log is never created, so opening it must fail.
        Path f = home.resolve("gone.log");
        IOException e = assertThrows(IOException.class,
                () -> load(new FileLoader(), f, encoding(EncodingDefaults.DEFAULT_ENCODING, null, null)));
        // The message is also passed as the failure text, so a mismatch shows what was actually
        // thrown.
        assertTrue(e.getMessage().startsWith("File not found"), e.getMessage());
    }

    @Test
    void readsWithChosenOrDetectedEncoding() throws Exception {
        String text = lf5("01 Jan 2020 10:00:00,000", "INFO", "caf\u00e9 cr\u00e8me");
        // Specific encoding: Latin-1 bytes decoded as Latin-1 and remembered by the loader
        Path latin = home.resolve("latin.log");
        // In ISO-8859-1 each accented letter is a single byte that is not valid UTF-8 on its own,
        // so the message only comes out right if the chosen charset is really used.
        Files.write(latin, text.getBytes(StandardCharsets.ISO_8859_1));
        FileLoader loader = new FileLoader();
        List<LogEntry> entries = load(loader, latin, encoding(EncodingDefaults.SPECIFIC_ENCODING, "ISO-8859-1", null));
        assertEquals("caf\u00e9 cr\u00e8me", entries.get(0).getMessage());
        assertEquals("ISO-8859-1", loader.getEncoding());
        // Auto-detection from the byte-order mark: a UTF-16LE file is read as UTF-16LE
        Path utf16 = home.resolve("utf16.log");
        // A first record is placed before the accented one, so the check at the end reads the last
        // entry.
        byte[] body = (lf5("01 Jan 2020 09:00:00,000", "INFO", "first") + text).getBytes(StandardCharsets.UTF_16LE);
        byte[] withBom = new byte[body.length + 2];
        // FF FE is the UTF-16 little-endian byte-order mark; the result is body.length + 2 bytes,
        // with the mark in front.
        withBom[0] = (byte) 0xFF;
        withBom[1] = (byte) 0xFE;
        System.arraycopy(body, 0, withBom, 2, body.length);
        Files.write(utf16, withBom);
        loader = new FileLoader();
        // BOM_ONLY with no charset name leaves the byte-order mark as the only clue to the
        // encoding.
        entries = load(loader, utf16, encoding(EncodingDefaults.AUTO_DETECT, null, DetectionScope.BOM_ONLY));
        // Charset.forName(...).name() gives the canonical name, which is the form the loader
        // reports.
        assertEquals(Charset.forName("UTF-16LE").name(), loader.getEncoding());
        assertFalse(loader.isRawMode());
        assertEquals("caf\u00e9 cr\u00e8me", entries.get(entries.size() - 1).getMessage());
    }

    @Test
    void readsLinesAtOffsetsAndHeaderForTailing() throws Exception {
        Path f = home.resolve("tail.log");
        // A CRLF line, an LF line and a last line with no terminator. That gives byte offsets 0
        // for "abc", 5 for "de" and 8 for "f", in a file of 9 bytes.
        Files.writeString(f, "abc\r\nde\nf");
        LocalFileManager m = (LocalFileManager) ManagerRegistry.getInstance().openManager(f.toString());
        m.prepareForReading();
        AutoRefreshLineInfo l = m.readLineAtOffset(0);
        assertEquals("abc", l.lineText);
        assertFalse(l.endOfFileReached);
        // The CRLF after "abc" is consumed as one terminator, so the next line starts at 0 + 3 + 2
        // = 5.
        assertEquals(5, m.getCurrentOffset());
        // A header of 4 bytes is the first four bytes of the file, including the lone CR.
        assertArrayEquals("abc\r".getBytes(), m.readFileHeader(4));
        l = m.readLineAtOffset(5);
        assertEquals("de", l.lineText);
        // "de" plus its LF moves the offset from 5 to 8.
        assertEquals(8, m.getCurrentOffset());
        l = m.readLineAtOffset(8);
        assertEquals("f", l.lineText);
        // The last line has no terminator, so its text comes back together with the end-of-file
        // flag.
        assertTrue(l.endOfFileReached);
        // Offset 9 equals the file length, so there is no text left to read.
        assertNull(m.readLineAtOffset(9).lineText);
        // A header request larger than the file gives back only the bytes there are
        assertArrayEquals("abc\r\nde\nf".getBytes(), m.readFileHeader(4096));
        m.releaseResources(true);
    }
}

package com.tortaria.logmx.mgr;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileContext;
import unnamed.MainFrame;
import unnamed.OpenOptions;
import unnamed.TailSize;

/** Tailing a growing local log: auto-refresh switched on for an open tab, or a file opened in tail mode (under Xvfb). */
class AutoRefreshTaskTest {

    @TempDir
    static Path home;
    static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("user.home", home.toString());
        Files.createFile(home.resolve("logmx.properties"));
        AppConfig.loadConfiguration(home + File.separator);
        AppConfig.firstFileLoad = false; // no modal welcome tour after the first load
        // Tab ids index MainFrame's tab list, and their counter is static: start it afresh for this frame
        java.lang.reflect.Field ids = FileContext.class.getDeclaredField("idCounter");
        ids.setAccessible(true);
        ids.setInt(null, -1);
        // The frame is created on the event thread, after the counter reset above.
        SwingUtilities.invokeAndWait(() -> frame = new MainFrame(new String[0]));
    }

    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A copy is iterated because the loop closes tabs.
            for (Object t : new ArrayList<>(frame.getTabs())) {
                FileContext c = (FileContext) t;
                if (c == null || c.isEmpty()) continue;
                // Tailing tabs have their refresh stopped before they are closed.
                if (c.fileProcessor != null) c.fileProcessor.stopRefresh();
                frame.closeTab(c);
            }
            frame.dispose();
        });
    }

    /**
     * One LF5 entry; seconds are 10 + n, so n from 0 to 49 stays two-digit, e.g. n = 1 gives
     * 10:00:11.
     */
    static String lf5(int n) {
        return "[slf5s.start]01 Jan 2020 10:00:" + (10 + n) + ",000[slf5s.DATE]\nINFO[slf5s.PRIORITY]\nmain[slf5s.THREAD]\n"
                + "com.app.Main[slf5s.CATEGORY]\nmessage " + n + "[slf5s.MESSAGE]\n";
    }

    static String entries(int from, int to) {
        String s = "";
        for (int i = from; i <= to; i++) s += lf5(i);
        return s;
    }

    static void await(BooleanSupplier cond) throws Exception {
        // Polls every 50 ms and fails after 15 s instead of hanging.
        for (long end = System.currentTimeMillis() + 15000; !cond.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) fail("timed out");
        }
    }

    /** Opens the file as the open dialog does and waits until its tab exists and loading is over. */
    static FileContext open(Path f, OpenOptions o) throws Exception {
        o.paths = new String[] {f.toString()};
        frame.startLoad(o);
        FileContext[] found = new FileContext[1];
        await(() -> {
            for (Object t : new ArrayList<>(frame.getTabs())) {
                FileContext c = (FileContext) t;
                // A tab counts only once it is ready with a listener, and only when the frame is
                // no longer loading.
                if (c != null && f.toString().equals(c.fileName) && c.isReady() && c.listener != null) found[0] = c;
            }
            return found[0] != null && !frame.isLoading();
        });
        return found[0];
    }

    static String messages(FileContext c) {
        List<String> m = new ArrayList<>();
        // The list is copied first since tailing can add entries while it is read.
        for (Object e : new ArrayList<>(c.entries)) m.add(((LogEntry) e).getId() + ":" + ((LogEntry) e).getMessage());
        return String.join(",", m);
    }

    @Test
    void tailReadsAppendedEntriesThenStartsOverWhenFileShrinksOrIsRewritten() throws Exception {
        Path f = Files.writeString(home.resolve("grow.log"), entries(1, 2));
        FileContext c = open(f, OpenOptions.defaults());
        assertEquals("1:message 1,2:message 2", messages(c));
        SwingUtilities.invokeAndWait(() -> assertTrue(frame.getSessionManager().enableTail(true)));
        Thread.sleep(300); // the file monitor has taken its first look at the file
        // Appended entries continue the numbering with ids 3 and 4.
        Files.writeString(f, entries(3, 4), StandardOpenOption.APPEND);
        await(() -> c.entries.size() == 4);
        assertEquals("1:message 1,2:message 2,3:message 3,4:message 4", messages(c));
        // Truncated to its first entry (same header): the shrink alone makes it read again from the start
        Files.writeString(f, lf5(1));
        await(() -> messages(c).equals("1:message 1"));
        // Rewritten with another start and grown past the old size: the header differs, so from scratch again
        Files.writeString(f, entries(8, 13));
        // Ids start from 1 again, so the tab was reloaded rather than appended to.
        await(() -> messages(c).startsWith("1:message 8"));
        await(() -> c.entries.size() == 6);
    }

    @Test
    void rewriteAsFirstChangeAfterTailStartsIsReadFromTheFile() throws Exception {
        Path f = Files.writeString(home.resolve("rewritten.log"), entries(1, 3));
        FileContext c = open(f, OpenOptions.defaults());
        SwingUtilities.invokeAndWait(() -> assertTrue(frame.getSessionManager().enableTail(true)));
        Thread.sleep(300);
        // Entries 1 to 9 all have the same length, so the size is unchanged and only the content
        // differs.
        Files.writeString(f, entries(7, 9)); // same size, another start
        await(() -> messages(c).equals("1:message 7,2:message 8,3:message 9"));
        // Stopped so the file monitor does not keep running into other tests.
        SwingUtilities.invokeAndWait(c.fileProcessor::stopRefresh);
    }

    @Test
    void fileOpenedInTailModeShowsOnlyItsLastKilobyte() throws Exception {
        String text = entries(1, 20);
        Path f = Files.writeString(home.resolve("tailed.log"), text);
        OpenOptions o = OpenOptions.defaults();
        o.tailEof = true;
        o.tailSize = TailSize.SMALL;
        FileContext c = open(f, o);
        // The partial line at (size - 1 KiB) is skipped: entries start with the first one beginning after it
        long from = text.length() - TailSize.SMALL.sizeBytes;
        // An entry starting exactly at the cut counts as partial and is skipped too.
        int first = 1;
        while (text.indexOf(lf5(first)) <= from) first++;
        int expectedFirst = first;
        await(() -> !c.entries.isEmpty());
        assertEquals("message " + expectedFirst, ((LogEntry) c.entries.get(0)).getMessage());
        assertEquals("message 20", ((LogEntry) c.entries.get(c.entries.size() - 1)).getMessage());
        // Entries expectedFirst through 20, that is 21 - expectedFirst of them.
        assertEquals(21 - expectedFirst, c.entries.size());
    }

    @Test
    void managerWithoutRandomAccessIsRefusedForTail() {
        FileContext c = FileContext.create();
        c.fileManager = new MergedFilesManager();
        // MergedFilesManager cannot be tailed; setup fails and leaves the tab unindexed.
        Exception e = assertThrows(Exception.class, () -> AutoRefreshSetup.setUp(c, OpenOptions.defaults()));
        assertTrue(e.getMessage().contains("doesn't support auto-refresh"), e.getMessage());
        assertFalse(c.indexed);
    }
}

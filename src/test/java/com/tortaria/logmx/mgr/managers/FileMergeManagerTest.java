/*
 * Merges small generated log files through MainFrame.startLoad, then checks the merged entry
 * order, the source index of each entry and the merge manager's URL, sources and offset. Setup
 * points user.home at a temporary directory, loads configuration from there, resets FileContext's
 * static id counter by reflection and builds one frame on the EDT. Each test starts a load and
 * polls the frame's tabs until a new ready tab of the wanted type appears while nothing is
 * loading. The frame and files are static and shared, so tabs pile up across tests until teardown
 * closes every non-empty tab and disposes the frame.
 */
package com.tortaria.logmx.mgr.managers;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.IndexedLogEntry;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileContext;
import unnamed.MainFrame;
import unnamed.MergeMode;
import unnamed.MergeType;
import unnamed.OpenOptions;
import unnamed.ResultType;

/** Merging files as the open dialog's merge tab asks it: MainFrame.startLoad with merge options (under Xvfb). */
class FileMergeManagerTest {

    /**
     * Static, so JUnit creates one directory for the whole class and the static setup can use it.
     */
    @TempDir
    static Path home;
    static MainFrame frame;
    static Path a, b;

    @BeforeAll
    static void start() throws Exception {
        // Set before loadConfiguration, so any lookup of user.home during the run lands in the
        // temporary directory.
        System.setProperty("user.home", home.toString());
        Files.createFile(home.resolve("logmx.properties"));
        AppConfig.loadConfiguration(home + File.separator);
        AppConfig.firstFileLoad = false; // no modal welcome tour after the first load
        // The times alternate between the files (a at :00 and :02, b at :01 and :03), so a merge
        // by time must give a1 b1 a2 b2, while an append keeps each file's entries together.
        a = write("a.log", "10:00:00", "a1", "10:00:02", "a2");
        b = write("b.log", "10:00:01", "b1", "10:00:03", "b2");
        // Tab ids index MainFrame's tab list, and their counter is static: start it afresh for this frame
        java.lang.reflect.Field ids = FileContext.class.getDeclaredField("idCounter");
        ids.setAccessible(true);
        // The target is null because the field is static.
        ids.setInt(null, -1);
        SwingUtilities.invokeAndWait(() -> frame = new MainFrame(new String[0]));
    }

    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Iterating over a copy keeps the loop off the list that closeTab works on.
            for (Object t : new ArrayList<>(frame.getTabs())) {
                if (t != null && !((FileContext) t).isEmpty()) frame.closeTab((FileContext) t);
            }
            frame.dispose();
        });
    }

    static Path write(String name, String t1, String m1, String t2, String m2) throws Exception {
        String s = "";
        // Each file gets two entries, each written as date, priority, thread, category and message
        // lines, each closed by its marker.
        for (String[] e : new String[][] {{t1, m1}, {t2, m2}}) {
            s += "[slf5s.start]01 Jan 2020 " + e[0] + ",000[slf5s.DATE]\nINFO[slf5s.PRIORITY]\nmain[slf5s.THREAD]\n"
                    + "com.app.Main[slf5s.CATEGORY]\n" + e[1] + "[slf5s.MESSAGE]\n";
        }
        return Files.writeString(home.resolve(name), s);
    }

    /** Starts the load as the open dialog does and waits for a newly ready tab once loading is over (the empty first tab is reused). */
    static FileContext load(OpenOptions o, Predicate<FileContext> which) throws Exception {
        // Tabs that are already ready are remembered so a tab from an earlier test is never
        // returned as this load's result.
        List<Object> readyBefore = new ArrayList<>();
        for (Object t : new ArrayList<>(frame.getTabs())) {
            if (t != null && ((FileContext) t).isReady()) readyBefore.add(t);
        }
        frame.startLoad(o);
        // Polls every 50 ms for at most 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Object t : new ArrayList<>(frame.getTabs())) {
                FileContext c = (FileContext) t;
                // Readiness alone is not enough: the frame must also have stopped loading before
                // the tab is returned.
                if (c != null && c.isReady() && !readyBefore.contains(c) && which.test(c) && !frame.isLoading()) return c;
            }
        }
        // fail throws, so this return only satisfies the compiler through fail's generic return
        // type.
        return fail("load did not finish");
    }

    static FileContext merge(MergeMode mode, MergeType type, Path... files) throws Exception {
        OpenOptions o = OpenOptions.defaults();
        o.mergeMode = mode;
        o.mergeSettings = type;
        o.paths = new String[files.length];
        // Path order sets the source index: files[0] is source 0, files[1] is source 1.
        for (int i = 0; i < files.length; i++) o.paths[i] = files[i].toString();
        return load(o, c -> c.getType() == ResultType.TYPE_FILE_MERGE);
    }

    /** Messages and source index of each merged entry, in view order; ids must run 1..n. */
    static String view(FileContext c) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < c.entries.size(); i++) {
            IndexedLogEntry e = (IndexedLogEntry) c.entries.get(i);
            // Ids must equal position plus one, e.g. the third entry must have id 3.
            assertEquals(i + 1, e.getId());
            s.append(e.getMessage()).append('@').append(e.index).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    void interlacesSpecifiedFilesByTime() throws Exception {
        FileContext c = merge(MergeMode.SPECIFIED_FILES, MergeType.MERGE_TYPE_INTERLACED, a, b);
        // Sorted by time across both files: a1 (a, source 0), b1 (b, source 1), a2, b2.
        assertEquals("a1@0 b1@1 a2@0 b2@1", view(c));
        MergedFilesManager m = (MergedFilesManager) c.fileManager;
        assertEquals("merge://" + a + ";" + b, m.getCurrentURL());
        assertEquals(2, m.getSources().size());
        // An offset equal to both file sizes added up shows that both files were read to the end.
        assertEquals(Files.size(a) + Files.size(b), m.getOffset());
    }

    @Test
    void reloadWithAHiddenColumnKeepsOneMergedFileColumn() throws Exception {
        FileContext c = merge(MergeMode.SPECIFIED_FILES, MergeType.MERGE_TYPE_INTERLACED, a, b);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.table.TableColumnModel m = c.document.getColumnModel();
            // Taking the column out of the view, not the model, leaves a hidden column in place
            // when the file is reloaded.
            c.document.removeColumn(m.getColumn(m.getColumnIndex("Thread"))); // as the header menu hides it
            frame.refreshFile();
        });
        // Waits until the tab is ready again and the frame has stopped loading, failing after 20
        // seconds.
        for (long end = System.currentTimeMillis() + 20000; !c.isReady() || frame.isLoading(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) fail("reload did not finish");
        }
        SwingUtilities.invokeAndWait(() -> {
            int merged = 0;
            for (int i = 0; i < c.document.getColumnCount(); i++) {
                // Model column 6 holds the merged-file value; exactly one view column may point at
                // it after the reload.
                if (c.document.getColumnModel().getColumn(i).getModelIndex() == 6) merged++;
            }
            assertEquals(1, merged);
        });
    }

    @Test
    void appendsToCurrentFile() throws Exception {
        OpenOptions o = OpenOptions.defaults();
        o.paths = new String[] {b.toString()};
        // Loads b alone as a plain file; it becomes the current tab that WITH_CURRENT then merges
        // into.
        FileContext current = load(o, c -> c.getType() == ResultType.TYPE_FILE);
        assertSame(current, frame.getCurrentTab());
        FileContext c = merge(MergeMode.WITH_CURRENT, MergeType.MERGE_TYPE_APPEND, a);
        // Appending puts the current file's entries first as source 0, then a's entries as source
        // 1.
        assertEquals("b1@0 b2@0 a1@1 a2@1", view(c));
    }

    @Test
    void missingFileIsLeftOutWhenUserGoesOn() throws Exception {
        // Polls the open windows for a showing JDialog whose first content component is a
        // JOptionPane, and answers it on the missing file's behalf.
        Thread answer = new Thread(() -> {
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane p) {
                        // Setting the value on the EDT closes the option pane with YES.
                        SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.YES_OPTION)); // "continue without it"
                        return;
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        answer.start();
        FileContext c = merge(MergeMode.SPECIFIED_FILES, MergeType.MERGE_TYPE_INTERLACED, a, home.resolve("none.log"), b);
        answer.join();
        assertEquals("a1@0 b1@1 a2@0 b2@1", view(c));
        // With the missing file left out, only a and b remain, so the indexes are still 0 and 1.
        assertEquals(2, ((MergedFilesManager) c.fileManager).getSources().size());
    }
}

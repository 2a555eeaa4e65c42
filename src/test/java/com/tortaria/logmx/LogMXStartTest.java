/*
 * Runs the whole application through LogMX.main, with a sample XML log named on the command line
 * and user.home pointed at a temporary directory. It then checks that startup created the
 * .logviewer directory with its parser and manager property files, and that the file opened in a
 * tab with three parsed entries. Loading happens in the background, so the test polls MainFrame
 * for up to 30 seconds. The finally block restores user.home and disposes the frame on the event
 * thread.
 */
package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.business.LogEntry;

import unnamed.FileContext;
import unnamed.MainFrame;

class LogMXStartTest {

    @Test
    void fileNamedOnTheCommandLineOpensInATab(@TempDir Path home) throws Exception {
        Path log = home.resolve("sample.xml");
        // The sample is copied out of the test resources so that a real file path can be passed to
        // main.
        Files.copy(getClass().getResourceAsStream("/start-sample.xml"), log);
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            LogMX.main(new String[] {log.toString()});
            assertTrue(new File(home.toFile(), ".logviewer").isDirectory());
            assertTrue(new File(home.toFile(), ".logviewer/parsers.properties").isFile()); // read at start, so made first
            assertTrue(new File(home.toFile(), ".logviewer/managers.properties").isFile());

            FileContext tab = null;
            // Polls every 200 ms until both the tab's entry list and the table show three rows.
            // The frame, the tab and its entries may each still be null early on.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
                MainFrame frame = MainFrame.getInstance();
                tab = frame == null ? null : frame.getCurrentTab();
                if (tab != null && tab.entries != null && tab.entries.size() == 3
                        && frame.getEntryTable().getRowCount() == 3) {
                    break;
                }
            }
            assertNotNull(tab, "no tab opened");
            List entries = tab.entries;
            assertEquals(3, entries.size());
            LogEntry last = (LogEntry) entries.get(2);
            assertEquals("ERROR", last.getLevel());
            assertEquals("Connection lost", last.getMessage());
            assertEquals("com.example.db.Pool", last.getEmitter());
            // The tab's file source must hold a class node for this emitter name.
            assertNotNull(tab.fileSource.findClassNode("com.example.shop.Payment"));
        } finally {
            System.setProperty("user.home", userHome);
            // Disposal runs on the event thread and is waited for, so the frame is gone before any
            // later test starts.
            SwingUtilities.invokeAndWait(() -> {
                if (MainFrame.getInstance() != null) {
                    MainFrame.getInstance().dispose();
                }
            });
        }
    }
}

/*
 * Tests ParserEntry's text spec for registered parsers: parseSpec reads a spec and toString must
 * write back the same text. One test checks that a pattern spec keeps its tag flags and locale and
 * that these drive Log4jPatternLogFileParser. Another covers the Java class form and the bare
 * class name form. The last test loads a properties file under a temporary user.home and checks
 * that the evaluation limit refuses the simple parser, both on load and in AddParserDialog, while
 * the Java class parser is accepted. closingMessages runs an action while a helper thread closes
 * each message box and collects its text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.StringLinesParser;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

class ParserEntryTest {

    private static final String XML_PARSER = "com.tortaria.logmx.mgr.parsers.Log4jXMLLogFileParser";

    @Test
    void log4jPatternSpecKeepsTagSettingsAndLocaleThroughSaveAndLoad() throws Exception {
        // The first character is the enabled flag. The digit before "-App log" marks the kind: 2
        // here with a pattern, 0 for a Java class and 1 for the simple parser. After "///" come
        // five semicolon-separated triples of flags, one per pattern item (%d, %t, %p, %c, %m),
        // and "---" comes before the locale.
        String spec = "1//2-App log//%d{dd MMMM yyyy HH:mm:ss} [%t] %-5p %c - %m%n"
                + "///true,true,false;false,true,true;true,true,false;true,true,false;true,true,false---fr_FR";
        ParserEntry entry = ParserEntry.parseSpec(spec);
        assertTrue(entry.isEnabled());
        LocaleEntry le = (LocaleEntry) entry.getParser();
        assertEquals("App log", le.getName());
        assertEquals("%d{dd MMMM yyyy HH:mm:ss} [%t] %-5p %c - %m%n", le.getPattern());
        assertEquals(Locale.FRANCE, le.getLocale());
        // Item 1 is %t, whose triple is "false,true,true".
        FormatField thread = (FormatField) le.getItems().get(1);
        assertFalse(thread.firstFlag);
        assertTrue(thread.thirdFlag);
        assertEquals(spec, entry.toString());
        // Changing the leading flag to 0 must also round-trip exactly.
        assertEquals("0" + spec.substring(1), ParserEntry.parseSpec("0" + spec.substring(1)).toString());

        // the loaded settings drive the parser: thread tag shown in the message, french month names read
        LogFileParser parser = new Log4jPatternLogFileParser(le);
        // %-5p pads INFO to "INFO ", and "mars" is read as March because of the fr_FR locale.
        List entries = StringLinesParser.parseStrings(
                new String[] {"05 mars 2020 10:20:30 [main] INFO  com.example.Shop - Order placed"}, parser);
        LogEntry e = (LogEntry) entries.get(0);
        // The thread tag is placed in front of the message as "[Thread=main]", following the
        // thread item's flags.
        assertEquals("[Thread=main] Order placed", e.getMessage());
        assertEquals("com.example.Shop", e.getEmitter());
        assertEquals(new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.FRANCE).parse("05 mars 2020 10:20:30"),
                parser.getAbsoluteEntryDate(e));
    }

    @Test
    void javaClassSpecRoundTrips() {
        String spec = "0//0-XML files//" + XML_PARSER;
        ParserEntry entry = ParserEntry.parseSpec(spec);
        assertFalse(entry.isEnabled());
        assertEquals("XML files", entry.getParser().getName());
        assertEquals(XML_PARSER, ((TextCommand) entry.getParser()).getValue());
        assertEquals(spec, entry.toString());

        // a bare class name (older preferences) gets an untitled name and is written in the full form
        entry = ParserEntry.parseSpec(XML_PARSER);
        assertTrue(entry.isEnabled());
        String name = entry.getParser().getName();
        assertTrue(name.startsWith("Untitled"), name);
        assertEquals("1//0-" + name + "//" + XML_PARSER, entry.toString());
        assertEquals(entry.toString(), ParserEntry.parseSpec(entry.toString()).toString());
    }

    @Test
    void simpleParserIsRefusedByTheEvaluationLimit(@TempDir Path home) throws Exception {
        Properties prefs = new Properties();
        // Two specs separated by ";": a simple parser of kind 1 with pattern "%d %m", then the XML
        // parser class.
        prefs.setProperty("registeredParsers", "1//1-Simple//%d %m;" + XML_PARSER);
        try (OutputStream out = new FileOutputStream(new File(home.toFile(), "logmx.properties"))) {
            prefs.store(out, null);
        }
        String userHome = System.getProperty("user.home");
        // user.home is pointed at the temporary folder for the rest of the test and restored in
        // finally.
        System.setProperty("user.home", home.toString());
        JDialog[] dialogs = new JDialog[2];
        try {
            // Loading keeps only the class parser and shows one message that mentions the
            // evaluation version.
            List<String> shown = closingMessages(() -> AppConfig.loadConfiguration(home + File.separator));
            assertEquals(1, AppConfig.registeredParsers.size());
            // For a Java class parser, getPattern returns the class name.
            assertEquals(XML_PARSER, ((ParserEntry) AppConfig.registeredParsers.get(0)).getParser().getPattern());
            assertEquals(1, shown.size());
            assertTrue(shown.get(0).contains("Evaluation Version"), shown.get(0));

            // Turns off the memory status panel and the network version check before the frame is
            // built.
            AppConfig.showMemStatusPanel = false;
            AppConfig.checkForNewVersion = false;
            // built on a daemon thread, so the frame's endless tab notifier thread is a daemon too
            Thread builder = new Thread(() -> {
                new MainFrame(new String[0]);
                dialogs[0] = OptionsDialog.getInstance();
                dialogs[1] = new AddParserDialog((OptionsDialog) dialogs[0]);
            });
            builder.setDaemon(true);
            builder.start();
            // Waits up to 20 s for the frame and both dialogs to exist.
            builder.join(20000);
            AddParserDialog dialog = (AddParserDialog) dialogs[1];
            dialog.nameField.setText("Simple");
            shown = closingMessages(() -> SwingUtilities.invokeAndWait(
                    () -> dialog.okButton.getActionListeners()[0].actionPerformed(null)));
            assertFalse(dialog.confirmed, "simple parser accepted");
            assertEquals(1, shown.size());
            assertTrue(shown.get(0).contains("Evaluation Version"), shown.get(0));

            // the Java class tab is accepted by the same button
            shown = closingMessages(() -> SwingUtilities.invokeAndWait(() -> {
                dialog.tabs.setSelectedComponent(dialog.javaClassTab);
                dialog.okButton.getActionListeners()[0].actionPerformed(null);
            }));
            assertTrue(dialog.confirmed);
            assertTrue(shown.isEmpty(), shown.toString());

            // editing a parser whose stored class no longer loads keeps its name, as showDialog loads it
            closingMessages(() -> SwingUtilities.invokeAndWait(() -> {
                dialog.nameField.setText("My parser");
                dialog.javaClassTab.loadSettings(new TextCommand("com.example.Missing"));
            }));
            assertEquals("My parser", dialog.nameField.getText());
        } finally {
            System.setProperty("user.home", userHome);
            // Frames and dialogs are disposed on the EDT. Then the static instance fields are
            // cleared so that later test classes build fresh singletons.
            SwingUtilities.invokeAndWait(() -> {
                for (JDialog d : dialogs) {
                    if (d != null) d.dispose();
                }
                if (MainFrame.getInstance() != null) MainFrame.getInstance().dispose();
            });
            for (Class<?> c : new Class<?>[] {OptionsDialog.class, MainFrame.class}) {
                Field instance = c.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        }
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs the action while closing every message box it shows; returns their texts. */
    private static List<String> closingMessages(Action action) throws Exception {
        // Written by the closer thread, so it uses a thread-safe list.
        List<String> shown = new CopyOnWriteArrayList<>();
        Thread closer = new Thread(() -> {
            // The closer runs for at most 20 s, or until it is interrupted after the action.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
                try {
                    for (Window w : Window.getWindows()) {
                        // A message box is taken to be a showing JDialog whose first content
                        // component is a JOptionPane.
                        if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0
                                && d.getContentPane().getComponent(0) instanceof JOptionPane pane) {
                            shown.add(String.valueOf(pane.getMessage()));
                            SwingUtilities.invokeAndWait(d::dispose);
                        }
                    }
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt, whether during the sleep or during invokeAndWait, ends the
                    // closer.
                    return;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        try {
            action.run();
        } finally {
            // Interrupt and join so that no closer keeps running into the next action, and every
            // text is in the list before it is returned.
            closer.interrupt();
            closer.join();
        }
        return shown;
    }
}

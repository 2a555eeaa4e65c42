package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Main window (under Xvfb) with a small Log4j XML log loaded as the open dialog loads it; shared by the UI job tests. */
@Timeout(60) // a dialog left open fails the test instead of hanging it
abstract class MainWindowFixture {

    @TempDir
    static Path home;
    static String userHome;
    static MainFrame frame;
    static FileContext tab; // the log's tab

    /** Entries 1..6: level, logger, thread, message. */
    static final String[][] EVENTS = {
        {"INFO", "com.shop.Cart", "main", "Cart created"},
        {"WARN", "com.shop.Payment", "main", "Card expires soon"},
        {"ERROR", "com.db.Pool", "worker-1", "Connection lost"},
        {"INFO", "com.shop.Cart", "main", "Cart paid"},
        {"INFO", "com.db.Pool", "worker-1", "Connection back"},
        {"WARN", "com.db.Pool", "worker-2", "Retry Connection"},
    };

    @BeforeAll
    static void openLog() throws Exception {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        Files.createFile(home.resolve("logmx.properties"));
        AppConfig.loadConfiguration(home + File.separator);
        AppConfig.firstFileLoad = false;       // no modal welcome tour after the first load
        AppConfig.checkForNewVersion = false;  // no update check on the network at start
        // The program has one frame a JVM: reset what frames of other test classes left behind
        setStatic(FileContext.class, "idCounter", -1);
        setStatic(SearchManager.class, "instance", null);
        setStatic(SearchManager.class, "searchDialog", null);
        setStatic(OptionsDialog.class, "instance", null);
        setStatic(MainFrame.class, "exportDialog", null);
        edt(() -> frame = new MainFrame(new String[0]));
        String xml = "";
        for (int i = 0; i < EVENTS.length; i++) {
            String[] e = EVENTS[i];
            // Entry i+1 gets timestamp base + i*1000: entry 1 at base, entry 6 at base + 5000.
            // Messages are in CDATA, so they are not escaped.
            xml += "<log4j:event logger=\"" + e[1] + "\" timestamp=\"" + (1765540800000L + i * 1000) + "\" level=\"" + e[0]
                    + "\" thread=\"" + e[2] + "\">\n<log4j:message><![CDATA[" + e[3] + "]]></log4j:message>\n</log4j:event>\n";
        }
        OpenOptions o = OpenOptions.defaults();
        o.paths = new String[] {Files.writeString(home.resolve("app.xml"), xml).toString()};
        frame.startLoad(o);
        // Loading is asynchronous, so the test waits until the tab is ready, loading has stopped
        // and all six rows are shown.
        await(() -> frame.getCurrentTab().isReady() && !frame.isLoading() && frame.getEntryTable().getRowCount() == EVENTS.length);
        tab = frame.getCurrentTab();
    }

    @AfterAll
    static void closeWindow() throws Exception {
        edt(() -> {
            // Dialogs left open are disposed first. The tab list is copied, so the loop is not
            // affected if closeTab changes it.
            for (Window w : Window.getWindows()) if (w != frame) w.dispose();
            for (Object t : new ArrayList<>(frame.getTabs())) if (t != null && !((FileContext) t).isEmpty()) frame.closeTab((FileContext) t);
            frame.dispose();
        });
        System.setProperty("user.home", userHome);
    }

    static void setStatic(Class<?> c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        // The result is ignored; if access is refused, set throws IllegalAccessException.
        f.trySetAccessible();
        f.set(null, value);
    }

    static void await(BooleanSupplier cond) throws Exception {
        // Polls every 30 ms for up to 15 s and fails instead of hanging.
        for (long end = System.currentTimeMillis() + 15000; !cond.getAsBoolean(); Thread.sleep(30)) {
            if (System.currentTimeMillis() > end) fail("timed out");
        }
        edt(() -> { }); // let queued UI work run
    }

    static void edt(Runnable r) throws Exception {
        // An exception or assertion failure inside r comes back to the test thread as an
        // InvocationTargetException, so checks inside edt blocks fail the test.
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks the named item of a menu of the menu bar as a user would. */
    static void menu(String menuName, String item) throws Exception {
        JMenuItem it = menuItem(menuName, item);
        edt(() -> it.doClick(0));
    }

    /** The named item of a menu of the menu bar; a disabled item fails the test. */
    static JMenuItem menuItem(String menuName, String item) throws Exception {
        JMenuItem[] found = new JMenuItem[1];
        edt(() -> {
            for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = frame.getJMenuBar().getMenu(m);
                // Only menus with exactly this text are searched. getItem is null for separators,
                // and the last matching item wins.
                for (int i = 0; menu.getText().equals(menuName) && i < menu.getItemCount(); i++) {
                    if (menu.getItem(i) != null && item.equals(menu.getItem(i).getText())) found[0] = menu.getItem(i);
                }
            }
            assertNotNull(found[0], "no menu item " + menuName + " > " + item);
            assertTrue(found[0].isEnabled(), item + " is disabled");
        });
        return found[0];
    }

    /** The first button (radio, check box, push button) with the given text or tooltip under a container. */
    static <T extends AbstractButton> T button(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            // Searches depth first; the tooltip is also compared, so icon-only buttons can be
            // found.
            if (type.isInstance(k) && (text.equals(((AbstractButton) k).getText()) || text.equals(((AbstractButton) k).getToolTipText()))) return type.cast(k);
            T found = k instanceof Container ? button((Container) k, type, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Watcher that answers the next message dialog with the option (within 15 s), keeping its text; join it. */
    static Thread answerDialog(int option, List<String> texts) {
        return answerDialogs(texts, option);
    }

    /** Same for the next dialogs in turn: a text reply is typed into an input dialog and confirmed. */
    static Thread answerDialogs(List<String> texts, Object... replies) {
        Thread t = new Thread(() -> {
            JOptionPane answered = null;
            for (Object reply : replies) {
                JOptionPane pane = null;
                // Waits for a showing dialog whose content is a JOptionPane other than the one
                // just answered, so a dialog still closing is not answered twice. After 15 s it
                // returns silently, and the caller's checks on texts then fail.
                for (long end = System.currentTimeMillis() + 15000; pane == null; ) {
                    if (System.currentTimeMillis() > end) return;
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0
                                && d.getContentPane().getComponent(0) instanceof JOptionPane p && p != answered) pane = p;
                    }
                    try { Thread.sleep(30); } catch (InterruptedException e) { return; }
                }
                texts.add(String.valueOf(pane.getMessage()));
                JOptionPane p = pane;
                // The value is set on the UI thread, which closes the dialog. A String reply is
                // first set as the input value and then confirmed with OK.
                SwingUtilities.invokeLater(() -> {
                    if (reply instanceof String typed) p.setInputValue(typed);
                    p.setValue(reply instanceof String ? JOptionPane.OK_OPTION : reply);
                });
                answered = pane;
            }
        }, "test-dialog-answer");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Closes the date picker that the filtering bar opened on the main window; fails when none is open. */
    static void closeDatePicker() {
        CalendarPanel picker = null;
        for (Component c : frame.getLayeredPane().getComponentsInLayer(99)) if (c instanceof CalendarPanel p && p.isVisible()) picker = p;
        assertNotNull(picker, "no date picker");
        picker.close();
    }

    /** Ids of the entries shown in the table, top to bottom. */
    static String rows() {
        List<Integer> ids = new ArrayList<>();
        LogEntriesTable t = frame.getEntryTable();
        // Column -1 gives the row's LogEntry in this table.
        for (int r = 0; r < t.getRowCount(); r++) ids.add(((LogEntry) t.getValueAt(r, -1)).getId());
        return ids.toString();
    }
}

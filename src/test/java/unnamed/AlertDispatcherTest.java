/*
 * Calls AlertDispatcher.processAlert directly with hand-built entries and rules against one shared
 * FileContext. It then reads the alerts console text and, for the program action, a file that a
 * shell script appends to. setUp loads configuration from a temporary home and saves the alert
 * limit settings. On the Swing event thread it also creates a MainFrame, but only if none exists,
 * plus the FileContext with its AutoRefreshPanel. tearDown restores the settings and disposes what
 * setUp created. Each test starts with an empty console. Results show up after processAlert
 * returns, so tests poll with await and then sleep briefly, so that any late extra output is
 * included in the counts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.SearchCriteria;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AlertDispatcherTest {

    @TempDir
    static Path dir;
    static MainFrame createdFrame;
    static FileContext file;
    static int savedMax, savedPeriod;
    /**
     * Read when the class is initialised, before setUp changes user.home.
     */
    static String savedHome = System.getProperty("user.home");

    @BeforeAll
    static void setUp() throws Exception {
        System.setProperty("user.home", dir.toString());
        Files.createFile(dir.resolve("logmx.properties"));
        AppConfig.loadConfiguration(dir + File.separator);
        savedMax = AppConfig.nbMaxAlertsInPeriod;
        savedPeriod = AppConfig.alertsPeriodLength;
        SwingUtilities.invokeAndWait(() -> {
            // A frame left by another test class is reused, and only a frame created here is
            // disposed in tearDown.
            if (MainFrame.getInstance() == null)
                createdFrame = new MainFrame(new String[0]);
            file = new FileContext(dir.resolve("app.log").toString(), ResultType.TYPE_EMPTY);
            file.fileInfo = new AutoRefreshPanel(file);
        });
    }

    @AfterAll
    static void tearDown() throws Exception {
        AppConfig.nbMaxAlertsInPeriod = savedMax;
        AppConfig.alertsPeriodLength = savedPeriod;
        System.setProperty("user.home", savedHome);
        SwingUtilities.invokeAndWait(() -> {
            if (AlertsWindow.isCreated())
                AlertsWindow.getInstance().dispose();
            if (createdFrame != null)
                createdFrame.dispose();
        });
    }

    @BeforeEach
    void clearConsole() throws Exception {
        // Emptying the console before each test means the counts only see that test's own output.
        SwingUtilities.invokeAndWait(() -> AlertsWindow.getInstance().textPane.setText(""));
    }

    private static LogEntry entry(int id, String message) {
        LogEntry e = new LogEntry();
        e.setId(id);
        e.setMessage(message);
        return e;
    }

    /**
     * Overlapping matches are counted, since the search restarts one character after each match;
     * for example, "aa" occurs twice in "aaa".
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1))
            n++;
        return n;
    }

    private static String console() {
        javax.swing.text.Document d = AlertsWindow.getInstance().textPane.getDocument();
        try {
            return d.getText(0, d.getLength());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the condition every 20 ms for up to 10 seconds, then asserts it once more so a
     * timeout fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        assertTrue(condition.getAsBoolean(), "timed out");
    }

    @Test
    void matchingEntryRunsProgramWithEntryAndFileSubstitutedOthersDoNot() throws Exception {
        Path script = dir.resolve("record.sh");
        Path out = dir.resolve("out.txt");
        // The script appends its first and second arguments, separated by "|", as one line of
        // out.txt.
        Files.writeString(script, "printf '%s|%s\\n' \"$1\" \"$2\" >> '" + out + "'\n");
        AlertRule rule = new AlertRule();
        rule.name = "disk";
        List conditions = new ArrayList();
        // The matching entry's message is in upper case, so a trigger shows that this condition
        // matches regardless of case.
        conditions.add(new SearchCriteria(false, 5, (byte) 5, "disk full", false));
        rule.conditions = new FilterRule(conditions);
        rule.actionFlags = 4;
        rule.programSettings.first = "/bin/sh " + script;
        rule.programSettings.second = "%e %f";
        AppConfig.alertsPeriodLength = 0; // every alert opens a new period: no limit here

        // "all good" does not contain the searched text, so only the second entry may trigger the
        // rule.
        AlertDispatcher.processAlert(entry(1, "all good"), rule, file);
        LogEntry hit = entry(2, "DISK FULL on $1");
        AlertDispatcher.processAlert(hit, rule, file);
        await(() -> Files.exists(out) && count(read(out), "\n") >= 1);
        await(() -> count(console(), "triggered and processed (program)") >= 1);
        // The short wait lets any extra alert from the first entry reach the console before
        // counting.
        Thread.sleep(200);
        // The line must be the entry's string form, "|", then the file name, showing that %e and
        // %f were replaced with those.
        assertEquals(hit + "|" + file.fileName + "\n", read(out));
        assertEquals(1, count(console(), "Alert \"disk\""));
    }

    @Test
    void alertsBeyondTheLimitInOnePeriodAreOnlyLogged() throws Exception {
        AlertRule rule = new AlertRule();
        rule.name = "any";
        rule.onAnyEntry = true;
        // With a limit of 2: entry 1 opens a period, and entries 2 to 4 fall into a 60-second
        // period. Entries 1 and 2 are processed; entries 3 and 4 are only logged as over the
        // limit. Entry 5 opens a new period and is processed, which gives 3 processed and 2
        // limited.
        AppConfig.nbMaxAlertsInPeriod = 2;
        AppConfig.alertsPeriodLength = 0;
        AlertDispatcher.processAlert(entry(1, "a"), rule, file); // starts a period
        AppConfig.alertsPeriodLength = 60000;
        AlertDispatcher.processAlert(entry(2, "b"), rule, file);
        AlertDispatcher.processAlert(entry(3, "c"), rule, file);
        AlertDispatcher.processAlert(entry(4, "d"), rule, file);
        AppConfig.alertsPeriodLength = 0;
        AlertDispatcher.processAlert(entry(5, "e"), rule, file); // a new period processes again
        await(() -> count(console(), "triggered and processed") >= 3);
        Thread.sleep(200);
        String text = console();
        assertEquals(3, count(text, "triggered and processed"), text);
        assertEquals(2, count(text, "alerts limit reached"), text);
        for (int id = 3; id <= 4; id++)
            assertTrue(text.contains("(alerts limit reached) for file \"" + file.fileName + "\" on entry #" + id + ":"), text);
    }

    private static String read(Path p) {
        try {
            return Files.readString(p);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

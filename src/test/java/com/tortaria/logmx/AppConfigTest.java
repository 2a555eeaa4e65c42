/*
 * Checks that the static settings held by AppConfig and LogLevels survive a write and a re-read of
 * the preferences file. Each test points user.home at a fresh temporary directory holding an empty
 * logmx.properties and loads it, so every value starts from its default. The first test checks
 * those defaults. The second sets recent files, window bounds, a level color, a recent filter, an
 * alert, and SMTP and proxy settings, then calls saveConfiguration. It then clears those fields
 * and calls loadConfiguration again to compare. Since all of this is static state shared across
 * tests, user.home is swapped and put back around each test.
 */
package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.SearchCriteria;
import com.tortaria.logmx.business.SmtpSettings;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FilterRule;
import unnamed.ProxySettings;

/** Settings written by saveConfiguration come back after a restart (loadConfiguration). */
class AppConfigTest {

    /**
     * JUnit gives each test its own empty directory and deletes it afterwards, so no saved file
     * leaks from one test into the next.
     */
    @TempDir
    Path home;

    /**
     * System.setProperty returns the previous value, so the real home directory is kept here and
     * restored after each test.
     */
    private String oldHome;

    @BeforeEach
    void firstStart() throws Exception {
        oldHome = System.setProperty("user.home", home.toString());
        // An empty file makes the load find no saved keys, which is why every value read below is
        // a default.
        new File(home.toFile(), "logmx.properties").createNewFile();
        AppConfig.loadConfiguration(home + File.separator);
    }

    @AfterEach
    void restoreHome() {
        // Without this, later tests in the same JVM would resolve user.home to a temporary
        // directory that JUnit has already deleted.
        System.setProperty("user.home", oldHome);
    }

    @Test
    void emptyFileGivesDefaultLevelsAndSettings() {
        assertEquals(Color.RED, LogLevels.getLevel("ERROR").color);
        assertTrue(LogLevels.getLevel("ERROR").level > LogLevels.getLevel("WARN").level);
        assertTrue(LogLevels.getLevel("WARN").level > LogLevels.getLevel("DEBUG").level);
        // Three parsers are registered by default, the same three (LF5, HTML, XML) that
        // ParserDetectorTest relies on.
        assertEquals(3, AppConfig.registeredParsers.size());
        assertEquals(List.of(AppConfig.managerClassNames), AppConfig.managers);
        assertEquals(25, AppConfig.smtpSettings.port);
        assertFalse(AppConfig.proxySettings.isActive());
        assertTrue(AppConfig.getRecentFiles().isEmpty());
    }

    @Test
    void settingsSurviveSaveAndLoad() throws Exception {
        // The ";" inside the path checks that the separator of the saved list is escaped. The
        // backslashes in the next path check that the escape character is escaped too.
        AppConfig.addRecentFile("/var/log/old;one.log");
        AppConfig.addRecentFile("C:\\logs\\new.log");
        // A negative x stands for a window on a screen left of the primary one, and it must come
        // back unchanged.
        AppConfig.windowBounds = new Rectangle(-1200, 20, 900, 700);
        LogLevels.setLevelColor("WARN", new Color(1, 2, 3));

        List<SearchCriteria> items = new ArrayList<>();
        items.add(new SearchCriteria(true, 4, (byte) 0, "ERROR", false));
        // The value holds ";", "/" and ",", the three separators nested in a saved filter, so each
        // level of escaping is exercised.
        items.add(new SearchCriteria(true, 5, (byte) 5, "disk; full/,", false));
        FilterRule filter = new FilterRule(items);
        AppConfig.addRecentFilter(filter);

        AlertRule alert = new AlertRule();
        alert.name = "Disk alert";
        alert.onAnyEntry = true;
        alert.conditions = filter;
        alert.actionFlags = 8 | 1;
        alert.programSettings.first = "notify.sh";
        alert.mailSettings.to = "ops@localhost";
        alert.mailSettings.cc = "cc@localhost";
        alert.mailSettings.bcc = "bcc@localhost";
        alert.mailSettings.subject = "Alert: %f";
        alert.mailSettings.message = "Entry; %e";
        AppConfig.alerts = new ArrayList(List.of(alert));

        SmtpSettings smtp = new SmtpSettings();
        smtp.host = "127.0.0.1";
        smtp.sender = "logs@localhost";
        smtp.port = 2525;
        smtp.useSsl = true;
        smtp.useAuth = false;
        smtp.login = "mailer";
        smtp.password = "secret";
        AppConfig.smtpSettings = smtp;
        // By the getters checked below, the flags are active, then secure, then recursive. The
        // fifth and sixth strings come back from getUser and getPath.
        AppConfig.proxySettings = new ProxySettings(true, "proxy.local", 3128, true, "bob", "pw",
            false, new ArrayList(List.of("localhost", "*.corp")));

        // Setting the fields to null and WARN to white after saving makes each later assertion
        // prove that the value was read from the file, not left in memory.
        AppConfig.saveConfiguration();
        // a restart: fields are forgotten, then read back
        AppConfig.windowBounds = null;
        AppConfig.smtpSettings = null;
        AppConfig.proxySettings = null;
        AppConfig.alerts = null;
        LogLevels.setLevelColor("WARN", Color.WHITE);
        AppConfig.loadConfiguration(home + File.separator);

        // Recent files come back newest first, so the last one added leads the list.
        assertEquals(List.of("C:\\logs\\new.log", "/var/log/old;one.log"), AppConfig.getRecentFiles());
        assertEquals(new Rectangle(-1200, 20, 900, 700), AppConfig.windowBounds);
        assertEquals(new Color(1, 2, 3), LogLevels.getLevel("WARN").color);
        assertEquals(List.of(filter), AppConfig.getRecentFilters());

        assertEquals(1, AppConfig.alerts.size());
        AlertRule a = (AlertRule) AppConfig.alerts.get(0);
        // Comparing toString covers the alert fields that are not asserted one by one, such as cc,
        // subject and programSettings.
        assertEquals(alert.toString(), a.toString());
        assertEquals("Disk alert", a.name);
        assertTrue(a.onAnyEntry && a.hasAction((byte) 8) && a.hasAction((byte) 1) && !a.hasAction((byte) 4));
        assertEquals(filter, a.conditions);
        assertEquals("ops@localhost", a.mailSettings.to);
        assertEquals("bcc@localhost", a.mailSettings.bcc);
        assertEquals("Entry; %e", a.mailSettings.message);

        SmtpSettings s = AppConfig.smtpSettings;
        assertEquals("127.0.0.1", s.host);
        assertEquals("logs@localhost", s.sender);
        assertEquals(2525, s.port);
        assertTrue(s.useSsl);
        assertFalse(s.useAuth);
        assertEquals("mailer", s.login);
        assertEquals("secret", s.password);

        ProxySettings p = AppConfig.proxySettings;
        // isActive and isSecure come from the first and fourth constructor arguments. isRecursive
        // comes from the seventh, which was false.
        assertTrue(p.isActive() && p.isSecure());
        assertFalse(p.isRecursive());
        assertEquals("proxy.local", p.getName());
        assertEquals(3128, p.getPort());
        assertEquals("bob", p.getUser());
        assertEquals("pw", p.getPath());
        assertEquals(List.of("localhost", "*.corp"), p.getFilters());
        // later tests load configurations without a proxy: the next load must not find this one
        AppConfig.proxySettings = null;
    }
}

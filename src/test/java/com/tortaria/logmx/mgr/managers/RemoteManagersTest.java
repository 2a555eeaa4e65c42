/*
 * Starts an embedded Apache SSHD server on a loopback port with password login and SFTP and SCP
 * support, serving a temporary root that holds one three-line log. It then opens that log through
 * the SFTP and SCP managers and loads it with FileLoader. Setup points user.home at its own
 * temporary directory, turns off JSch host-key checking and stores accounts in PasswordStore, so
 * that no dialog blocks. Teardown restores the JSch setting and stops the server. The open helper
 * builds each manager's URL from its template and checks the resolved path before opening it
 * through the registry. Each test releases the manager afterwards, on the failure paths too.
 */
package com.tortaria.logmx.mgr.managers;

import static org.junit.jupiter.api.Assertions.*;

import com.jcraft.jsch.JSch;
import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.FileLoader;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogUrlPatterns;
import com.tortaria.logmx.mgr.ManagerRegistry;
import com.tortaria.logmx.mgr.ParsingProgress;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import unnamed.PasswordStore;

/** Remote logs read over SFTP and SCP from an SSH server started on 127.0.0.1. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class RemoteManagersTest {

    /**
     * "first line\n" is 11 characters, so the second line starts at offset 11. The text is ASCII,
     * so its length also equals its size in bytes.
     */
    private static final String LOG = "first line\nsecond line\nthird line\n";
    @TempDir static Path home;
    /**
     * Served as the SSH server's file-system root, so the remote path /logs/app.log is
     * root/logs/app.log here.
     */
    @TempDir static Path root;
    private static SshServer server;
    /**
     * JSch keeps its configuration in static fields, so the previous value is kept here and put
     * back in stopServer.
     */
    private static String hostKeyChecking;

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("user.home", home.toString());
        // Unlike the other tests, the configuration lives in a .logviewer subdirectory of the
        // temporary home.
        File configDir = new File(home.toFile(), ".logviewer");
        configDir.mkdirs();
        new File(configDir, "logmx.properties").createNewFile();
        AppConfig.loadConfiguration(configDir.getPath() + File.separator);
        AppConfig.warnForRawText = false;
        Files.createDirectories(root.resolve("logs"));
        Files.writeString(root.resolve("logs/app.log"), LOG);

        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port; server.getPort() is read afterwards for each
        // URL.
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only one login and password pair is accepted, so the stored account for eve fails
        // authentication.
        server.setPasswordAuthenticator((user, password, session) -> "bob".equals(user) && "s3cret".equals(password));
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        // Both the SFTP subsystem and the SCP command are enabled, because each manager uses a
        // different one.
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.setCommandFactory(new ScpCommandFactory());
        server.start();
        // The test server's key is new to JSch, which would ask about it in a modal dialog.
        hostKeyChecking = JSch.getConfig("StrictHostKeyChecking");
        JSch.setConfig("StrictHostKeyChecking", "no");
        // Stored accounts, so that no password dialog is shown.
        PasswordStore.savePassword("bob", "127.0.0.1", "sftp", "s3cret");
        PasswordStore.savePassword("bob", "127.0.0.1", "scp", "s3cret");
        PasswordStore.savePassword("eve", "127.0.0.1", "sftp", "guess");
        PasswordStore.savePassword("eve", "127.0.0.1", "scp", "guess");
    }

    @AfterAll
    static void stopServer() throws Exception {
        JSch.setConfig("StrictHostKeyChecking", hostKeyChecking);
        server.stop(true);
    }

    /** Builds the URL as the open dialog does, then opens the manager as MainFrame does. */
    private static LogFileManager open(LogFileManager kind, String login, String file) throws Exception {
        // Parameters are set on a clone, so the template returned by the manager is left
        // unchanged.
        LogURL url = (LogURL) kind.getTemplateLogURL().clone();
        url.getParameter("Login").setValue(login);
        url.getParameter("Host").setValue("127.0.0.1");
        url.getParameter("Port").setValue(server.getPort());
        url.getParameter("File").setValue(file);
        String path = LogUrlPatterns.resolveTemplate(kind.getURLPattern(), url);
        assertEquals(kind.getProtocolName() + "://" + login + "@127.0.0.1:" + server.getPort() + ":" + file, path);
        LogFileManager manager = ManagerRegistry.getInstance().openManager(path);
        assertSame(kind.getClass(), manager.getClass());
        return manager;
    }

    private static FileLoader load(LogFileManager manager) throws Exception {
        FileLoader loader = new FileLoader();
        // Uses the configured default encoding settings rather than building an EncodingConfig.
        loader.load(manager, new ParsingProgress(1), false, AppConfig.encodingSettings);
        return loader;
    }

    @Test
    void sftpReadsRemoteLogAndResumesAtOffset() throws Exception {
        LogFileManager manager = open(new SFTPFileManager(), "bob", "/logs/app.log");
        try {
            FileLoader loader = load(manager);
            // Plain text lines match no registered parser, so the loader falls back to raw text;
            // warnForRawText being false keeps that from asking first.
            assertTrue(loader.isRawMode());
            assertEquals(LOG, loader.getRawText().toString());
            assertEquals(LOG.length(), loader.getFileSize());
            assertTrue(loader.getFileDate() > 0);
            // Auto refresh reads on from the offset where a line starts.
            assertEquals("second line", manager.readLineAtOffset(11).lineText);
            assertEquals("third line", manager.readLineAtOffset(manager.getCurrentOffset()).lineText);
        } finally {
            // Releasing in finally closes the connection even when an assertion fails.
            manager.releaseResources(false);
        }
    }

    @Test
    void scpReadsRemoteLog() throws Exception {
        LogFileManager manager = open(new SCPFileManager(), "bob", "/logs/app.log");
        try {
            FileLoader loader = load(manager);
            assertEquals(LOG, loader.getRawText().toString());
            assertEquals(LOG.length(), loader.getFileSize());
        } finally {
            manager.releaseResources(false);
        }
    }

    @Test
    void wrongPasswordOrMissingFileGivesTheProgramsError() throws Exception {
        for (LogFileManager kind : new LogFileManager[] { new SFTPFileManager(), new SCPFileManager() }) {
            LogFileManager manager = open(kind, "eve", "/logs/app.log");
            // With the wrong password, loading fails at login for both protocols.
            Exception e = assertThrows(Exception.class, () -> load(manager));
            assertTrue(e.getMessage().startsWith("Invalid login/password to connect to host \"127.0.0.1\""), e.getMessage());
            // What MainFrame.handleLoadError does next.
            manager.releaseResources(false);
        }

        LogFileManager sftp = open(new SFTPFileManager(), "bob", "/logs/missing.log");
        // For SFTP a missing file does not fail at connection; the error only comes on the first
        // readLine after prepareForReading.
        sftp.prepareForReading();
        Exception e = assertThrows(Exception.class, sftp::readLine);
        assertTrue(e.getMessage().startsWith("Unexpected error on SFTP [GET] command"), e.getMessage());
        sftp.releaseResources(false);

        LogFileManager scp = open(new SCPFileManager(), "bob", "/logs/missing.log");
        // For SCP the missing file already makes load fail, once the connection has succeeded.
        e = assertThrows(Exception.class, () -> load(scp));
        assertTrue(e.getMessage().startsWith("Successfuly connected but got remote SCP error"), e.getMessage());
        scp.releaseResources(false);
    }
}

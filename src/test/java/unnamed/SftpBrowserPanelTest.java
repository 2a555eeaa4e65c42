/*
 * Starts an in-process SFTP server on a free loopback port, serving a temporary folder that holds
 * a small tree of logs, and browses it with SftpBrowserPanel over a real SftpConnection. Setup
 * points user.home at another temporary folder and loads an empty configuration there, so the
 * stored password is written there. The test walks the directories by double-click and goUp,
 * checking the listing order and which paths reach the callback. Afterwards the server stops and
 * JSch's JVM-wide host-key setting is restored.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.jcraft.jsch.JSch;
import com.tortaria.logmx.AppConfig;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.table.TableModel;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The open dialog's remote file browser, on an SFTP server started on 127.0.0.1. */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SftpBrowserPanelTest {

    @TempDir static Path home;
    @TempDir static Path root;
    private static SshServer server;
    /**
     * Value of the JVM-wide JSch setting before the tests, restored in stopServer.
     */
    private static String hostKeyChecking;

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("user.home", home.toString());
        File configDir = new File(home.toFile(), ".logviewer");
        configDir.mkdirs();
        new File(configDir, "logmx.properties").createNewFile();
        AppConfig.loadConfiguration(configDir.getPath() + File.separator);
        Files.createDirectories(root.resolve("logs/archive"));
        Files.writeString(root.resolve("logs/app.log"), "a\n");
        Files.writeString(root.resolve("logs/Zeta.log"), "z\n");
        Files.writeString(root.resolve("logs/archive/old.log"), "o\n");

        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port, read back later with getPort.
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Exactly one user and password pair is accepted.
        server.setPasswordAuthenticator((user, password, session) -> "bob".equals(user) && "s3cret".equals(password));
        // The temporary root is served as "/", so the client's /logs is root/logs.
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.start();
        // The test server's key is new to JSch, which would ask about it in a modal dialog.
        hostKeyChecking = JSch.getConfig("StrictHostKeyChecking");
        JSch.setConfig("StrictHostKeyChecking", "no");
        // Stored so the connection, built from user, host and port alone, can log in with it.
        PasswordStore.savePassword("bob", "127.0.0.1", "sftp", "s3cret");
    }

    @AfterAll
    static void stopServer() throws Exception {
        JSch.setConfig("StrictHostKeyChecking", hostKeyChecking);
        // stop(true) stops at once instead of waiting for open sessions to end.
        server.stop(true);
    }

    private static List<String> names(SftpBrowserPanel panel) {
        TableModel model = panel.getFileList().getModel();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getRowCount(); i++) {
            // Column 0 holds the shown name.
            names.add((String) model.getValueAt(i, 0));
        }
        return names;
    }

    private static List<RemoteFileEntry> row(SftpBrowserPanel panel, String name) {
        TableModel model = panel.getFileList().getModel();
        // Column -1 gives the RemoteFileEntry behind a row; finding the row by name keeps this
        // independent of the listing order.
        return List.of((RemoteFileEntry) model.getValueAt(names(panel).indexOf(name), -1));
    }

    @Test
    void listsRemoteDirectoriesAndHandsThePickedFileToTheDialog() throws Exception {
        // Connected as LogURLEditorPanel.browseForFile does, with the stored password.
        SftpConnection connection = new SftpConnection("bob", "127.0.0.1", server.getPort());
        JDialog dialog = new JDialog();
        List<String> picked = new ArrayList<>();
        try {
            connection.connect();
            // The callback records every path handed over, by double or single click. Opening on
            // /logs lists that folder at once; there Zeta.log comes before app.log, so names sort
            // case-sensitively.
            SftpBrowserPanel panel = new SftpBrowserPanel(connection.getChannel(),
                    (paths, dblClick) -> picked.add(paths), dialog, "/logs");
            // Directories first, then files by name; "." is hidden.
            assertEquals(List.of("..", "archive", "Zeta.log", "app.log"), names(panel));

            // Double-clicking a directory opens it without calling back; double-clicking a file
            // hands over its full path.
            panel.selectEntries(row(panel, "archive"), true);
            assertEquals(List.of("..", "old.log"), names(panel));
            assertTrue(picked.isEmpty());
            panel.selectEntries(row(panel, "old.log"), true);
            assertEquals(List.of("/logs/archive/old.log"), picked);

            // Going up twice reaches the root, where ".." is hidden too.
            panel.selectEntries(row(panel, ".."), true);
            // From archive, ".." leads back to /logs, and goUp from there reaches the root.
            panel.goUp();
            assertEquals(List.of("logs"), names(panel));
            panel.selectEntries(row(panel, "logs"), true);
            // A single click (false) hands over the path too, as the second recorded entry.
            panel.selectEntries(row(panel, "app.log"), false);
            assertEquals("/logs/app.log", picked.get(1));
        } finally {
            // Disconnecting and disposing in finally leaves no open session or dialog when the
            // server is stopped.
            connection.disconnect();
            dialog.dispose();
        }
    }
}

/*
 * Runs the update check against a one-shot HTTP server on loopback, set up as the proxy, so the
 * request stays local and the test chooses the answer. The check helper serves one fixed version,
 * runs checkForUpdates(false) on a daemon thread, closes any option dialog it shows and returns
 * that dialog's message. The tests read the request line the server captured, that message and the
 * proxy system properties the check sets; those properties are cleared after all tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.AppConfig;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class UpdateCheckerTest {

    /**
     * Proxy setting in place when this test instance is made; check puts it back after each run.
     */
    private final ProxySettings saved = AppConfig.proxySettings;
    /**
     * Volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String requestLine;

    @AfterAll
    static void clearProxyProperties() {
        for (String p : new String[] { "http.proxySet", "http.proxyHost", "http.proxyPort", "http.proxyType" })
            System.clearProperty(p);
    }

    /**
     * Runs checkForUpdates(false) with the proxy setting pointing at a local HTTP server answering
     * the given version; returns the message of the dialog it showed (closed here), or null.
     */
    private String check(String answer) throws Exception {
        // Port 0 picks a free port; the backlog of 1 and the loopback address fit the single local
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(5000);
            Thread proxy = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.setSoTimeout(5000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                    requestLine = in.readLine();
                    // Headers are skipped up to the blank line that ends them; a connection closed
                    // early ends in the catch below.
                    while (!in.readLine().isEmpty()) { }
                    byte[] body = (answer + "\n").getBytes(StandardCharsets.US_ASCII);
                    OutputStream out = s.getOutputStream();
                    // Content-Length and Connection: close let the client read just the body; for
                    // "v1.4.0" that is 7 bytes with the newline.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // Failures go into requestLine so that the startsWith assertions print them.
                    requestLine = "proxy error: " + e;
                }
            });
            proxy.setDaemon(true);
            proxy.start();
            // Points the proxy setting at the local server.
            AppConfig.proxySettings = new ProxySettings(true, "127.0.0.1", server.getLocalPort(), false, "", "", true, new ArrayList());
            Thread check = new Thread(() -> NewVersionChecker.checkForUpdates(false));
            check.setDaemon(true);
            check.start();
            String message = null;
            long end = System.currentTimeMillis() + 10000;
            // Polls every 50 ms for up to 10 s, closing a dialog as soon as one shows so the check
            // can finish; the loop ends on the first message, when the check ends, or at the
            // deadline.
            while (check.isAlive() && message == null && System.currentTimeMillis() < end) {
                check.join(50);
                message = closeDialog();
            }
            // Joined again because the check may still be running just after its dialog is closed.
            check.join(5000);
            proxy.join(5000);
            assertFalse(check.isAlive(), "update check did not end");
            return message;
        } finally {
            AppConfig.proxySettings = saved;
        }
    }

    /** Closes a shown option dialog, returning its message, or null when none is shown. */
    private static String closeDialog() throws Exception {
        String[] message = { null };
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane pane) {
                    // String.valueOf turns a non-string message into text, and null into "null".
                    message[0] = String.valueOf(pane.getMessage());
                    w.dispose();
                }
            }
        });
        return message[0];
    }

    @Test
    void newerVersionFetchedThroughTheProxyIsOffered() throws Exception {
        String message = check("v1.4.0");
        // The absolute URL in the request line shows the request went through the proxy; it
        // carries the current version and the running Java version.
        assertTrue(requestLine.startsWith("GET http://www.updates.example/check_update.php?ver=v1.3.3&java="
            + System.getProperty("java.version") + " HTTP/1."), requestLine);
        // The offer names both versions, one per line.
        assertTrue(message != null && message.contains("your version: v1.3.3\nnew version: v1.4.0"), message);
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
    }

    @Test
    void sameVersionOffersNothingWhenNotVerbose() throws Exception {
        // With the same version and verbose false, no dialog shows, so check returns null.
        assertNull(check("v1.3.3"));
        assertTrue(requestLine.startsWith("GET http://www.updates.example/"), requestLine);
    }
}

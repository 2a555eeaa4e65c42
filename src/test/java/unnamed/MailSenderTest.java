/*
 * Checks that MailSender.sendMail delivers an alert mail over SMTP to a small server that serve
 * runs on a loopback socket. The server records each command line in commands, the decoded AUTH
 * PLAIN payload in credentials and the DATA body in data. send then parses that body back into a
 * MimeMessage. send puts SmtpSettings that point at the server into the static
 * AppConfig.smtpSettings, and restore brings back the earlier value after each test. The socket
 * has to be bound before the settings can name its port, and the server thread is joined before
 * data is read.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.SmtpSettings;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MailSenderTest {

    /**
     * Read when the test instance is built, so it holds the settings from before this test changed
     * them.
     */
    private final SmtpSettings saved = AppConfig.smtpSettings;
    /**
     * commands, data and credentials are written by the server thread and read by the test after
     * t.join, which makes the writes visible.
     */
    private final List<String> commands = new ArrayList<>();
    private final StringBuilder data = new StringBuilder();
    private String credentials;

    @AfterEach
    void restore() {
        AppConfig.smtpSettings = saved;
    }

    /** Answers one SMTP session on 127.0.0.1 in a daemon thread; returns the thread and sets the port. */
    private Thread serve(ServerSocket server) {
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                // A 5 s read timeout ends a stalled session instead of hanging the thread.
                s.setSoTimeout(5000);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                // SMTP clients wait for the 220 greeting before sending EHLO.
                out.print("220 test ESMTP\r\n"); out.flush();
                for (String line; (line = in.readLine()) != null; ) {
                    commands.add(line);
                    String cmd = line.toUpperCase();
                    String reply = "250 OK";
                    // A two-line EHLO reply that offers AUTH PLAIN. Every command not handled
                    // below gets "250 OK".
                    if (cmd.startsWith("EHLO")) reply = "250-test\r\n250 AUTH PLAIN";
                    else if (cmd.startsWith("AUTH PLAIN")) {
                        // "AUTH PLAIN " is 11 characters, so anything after it is the initial
                        // response. If it is absent, a 334 challenge is sent and the next line is
                        // read as the response.
                        String ir = line.length() > 11 ? line.substring(11).trim() : "";
                        if (ir.isEmpty()) { out.print("334 \r\n"); out.flush(); ir = in.readLine(); }
                        // The payload decodes to authzid NUL login NUL password.
                        credentials = new String(Base64.getDecoder().decode(ir), StandardCharsets.UTF_8);
                        reply = "235 OK";
                    } else if (cmd.equals("DATA")) {
                        out.print("354 go\r\n"); out.flush();
                        // Reads until the lone "." that ends DATA and undoes dot-stuffing: "..x"
                        // is stored as ".x". The loop then falls through to send 250 for the
                        // message.
                        for (String d; !(d = in.readLine()).equals("."); )
                            data.append(d.startsWith("..") ? d.substring(1) : d).append("\r\n");
                    } else if (cmd.equals("QUIT")) {
                        out.print("221 bye\r\n"); out.flush();
                        // The loop stops after 221, so no extra 250 follows QUIT.
                        break;
                    }
                    out.print(reply + "\r\n"); out.flush();
                }
            } catch (Exception e) {
                // Failures are put in commands so that the assertion messages, which print
                // commands, show them.
                commands.add("server error: " + e);
            }
        });
        // A daemon thread, so a session left open cannot keep the JVM running.
        t.setDaemon(true);
        t.start();
        return t;
    }

    private MimeMessage send(boolean auth) throws Exception {
        // Port 0 lets the system pick a free port. The backlog is 1 and the socket is bound to
        // loopback only.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept gives up after 5 s if sendMail never connects.
            server.setSoTimeout(5000);
            Thread t = serve(server);
            SmtpSettings smtp = new SmtpSettings();
            smtp.host = "127.0.0.1";
            smtp.port = server.getLocalPort();
            smtp.sender = "logs@example.test";
            smtp.useAuth = auth;
            smtp.login = "bob";
            // The stored password is encrypted. The auth test expects the plain "s3cret" in AUTH,
            // so sendMail decrypts it.
            smtp.password = TripleDesCipher.encrypt("s3cret");
            AppConfig.smtpSettings = smtp;
            AlertRule rule = new AlertRule();
            // Two To addresses separated by a comma, plus one Cc and one Bcc. The subject and
            // message use %f for the file path and %e for the entry.
            rule.mailSettings.to = "a@example.test, b@example.test";
            rule.mailSettings.cc = "c@example.test";
            rule.mailSettings.bcc = "d@example.test";
            rule.mailSettings.subject = "Alert in %f";
            rule.mailSettings.message = "Entry: %e\nFile: %f";
            LogEntry entry = new LogEntry();
            entry.setId(7);
            entry.setMessage("price $1 rose");
            MailSender.sendMail(rule, entry, "/var/log/app.log");
            // Waits up to 5 s for the server to finish its session before the captured body is
            // parsed.
            t.join(5000);
            return new MimeMessage(Session.getInstance(new Properties()),
                new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.US_ASCII)));
        }
    }

    @Test
    void alertMailReachesAllRecipientsWithEntryAndFileSubstituted() throws Exception {
        MimeMessage mail = send(false);
        assertTrue(commands.contains("MAIL FROM:<logs@example.test>"), commands.toString());
        for (String r : new String[] { "a", "b", "c", "d" })
            assertTrue(commands.contains("RCPT TO:<" + r + "@example.test>"), commands.toString());
        // With useAuth false, no AUTH command of any kind is sent.
        assertTrue(commands.stream().noneMatch(c -> c.toUpperCase().startsWith("AUTH")), commands.toString());
        assertEquals(List.of(new InternetAddress("a@example.test"), new InternetAddress("b@example.test")),
            List.of(mail.getRecipients(Message.RecipientType.TO)));
        assertEquals("c@example.test", mail.getRecipients(Message.RecipientType.CC)[0].toString());
        // d gets a RCPT command but no Bcc header reaches the message.
        assertNull(mail.getHeader("Bcc"));
        assertEquals("Alert in /var/log/app.log", mail.getSubject());
        LogEntry expected = new LogEntry();
        expected.setId(7);
        expected.setMessage("price $1 rose");
        // %e becomes the entry's toString and the "\n" becomes "\r\n" on the wire. The "$1" in the
        // message must come through unchanged.
        assertEquals("Entry: " + expected + "\r\nFile: /var/log/app.log", mail.getContent().toString().trim());
    }

    @Test
    void withAuthTheStoredLoginAndDecryptedPasswordAreSent() throws Exception {
        send(true);
        // Only the login and password after the authzid are checked, so any authzid is accepted.
        assertTrue(credentials != null && credentials.endsWith("\0bob\0s3cret"), commands.toString());
        // QUIT must come after other commands, so the session was closed in order.
        assertTrue(commands.indexOf("QUIT") > 0, commands.toString());
    }

    @Test
    void missingHostOrSenderIsRefusedBeforeSending() {
        // Empty settings fail on the host first. After a host is set, the same call fails on the
        // sender, so the host is checked before the sender.
        AppConfig.smtpSettings = new SmtpSettings();
        Exception e = assertThrows(Exception.class, () -> MailSender.sendMail(new AlertRule(), new LogEntry(), "f"));
        assertTrue(e.getMessage().startsWith("Invalid SMTP host"));
        AppConfig.smtpSettings.host = "127.0.0.1";
        e = assertThrows(Exception.class, () -> MailSender.sendMail(new AlertRule(), new LogEntry(), "f"));
        assertTrue(e.getMessage().startsWith("Invalid SMTP 'from'"));
    }
}

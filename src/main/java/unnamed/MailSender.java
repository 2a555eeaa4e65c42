package unnamed;

import java.util.Properties;
import java.util.regex.Matcher;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.MailSettings;
import com.tortaria.logmx.business.SmtpSettings;

/**
 * Utility class to send mail...
 *
 */
public final class MailSender {

  public static final void sendMail(AlertRule alert, LogEntry record, String filename)
      throws Exception {
    // Extract SMTP parameters
    SmtpSettings smtp = AppConfig.smtpSettings;
    String host = smtp.host;
    String from = smtp.sender;
    // Both the host and the sender address are required; a missing one throws before any template
    // is processed.
    if ((host == null) || host.equals("")) {
      throw new Exception("Invalid SMTP host \"" + host + "\"");
    } else if ((from == null) || from.equals("")) {
      throw new Exception("Invalid SMTP 'from' address \"" + from + "\"");
    }

    MailSettings mail = alert.mailSettings;
    String fixFile = filename;

    // If on windows, duplicate separator
    String tmp;
    if (LogUtils.isWindowsOs()) {
      // Backslashes are doubled because replaceAll treats "\" in a replacement as an escape;
      // without this the path separators would be lost.
      fixFile = fixFile.replaceAll("\\\\", "\\\\\\\\");
    }

    // Entry text is inserted literally ('$' and '\' are not group references)
    String recordText = Matcher.quoteReplacement(record.toString());

    // "%e" becomes the entry text and "%f" the file name, in both the subject and the body.
    tmp = mail.subject.replaceAll("%e", recordText);
    String subject = tmp.replaceAll("%f", fixFile);

    tmp = mail.message.replaceAll("%e", recordText);
    String body = tmp.replaceAll("%f", fixFile);

    // Determines protocol
    String protocol = "smtp";
    if (smtp.useSsl) {
      // With SSL the "smtps" protocol is used, and the auth property is keyed by that protocol.
      protocol = "smtps";
    }

    // Build session
    Properties props = new Properties();
    if (smtp.useAuth) {
      props.put("mail." + protocol + ".auth", "true");
    }
    // A new session per mail, so changed SSL/auth settings take effect.
    Session session = Session.getInstance(props, null);
    session.setDebug(AppConfig.mailDebug);

    // Build message
    Message message = new MimeMessage(session);
    message.setFrom(new InternetAddress(from));
    addRecipients(message, mail.to, Message.RecipientType.TO);
    addRecipients(message, mail.cc, Message.RecipientType.CC);
    addRecipients(message, mail.bcc, Message.RecipientType.BCC);
    message.setSubject(subject);
    message.setText(body);

    // Send message
    Transport transport = session.getTransport(protocol);
    // The stored password is decrypted only just before connecting, and only when authentication
    // is used (an empty stored password cannot be decrypted).
    String passwd = smtp.useAuth ? TripleDesCipher.decrypt(smtp.password) : null;
    transport.connect(host, smtp.port, smtp.useAuth ? smtp.login : null, passwd);
    // saveChanges must run before sending so the MIME headers are up to date.
    message.saveChanges();
    transport.sendMessage(message, message.getAllRecipients());
    transport.close();
  }

  private static final void addRecipients(Message message, String recipients,
      Message.RecipientType recipientType) throws Exception {
    // Check
    if ((recipients == null) || recipients.trim().equals("")) {
      return;
    }

    // Split using regex ","
    String[] addresses = recipients.split(",");
    for (int i = 0; i < addresses.length; i++) {
      message.addRecipient(recipientType, new InternetAddress(addresses[i].trim()));
    }
  }
}

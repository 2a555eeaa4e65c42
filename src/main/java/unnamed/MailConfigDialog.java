/*
 * Modal dialog for editing the SMTP settings held in the application config. showDialog copies the
 * stored settings into the fields, decrypting the password, and blocks while the dialog is
 * visible. closeDialog(false) encrypts the password and writes every field back; closeDialog(true)
 * only disposes the dialog. Edits to the sender, host and port fields trigger a shared refresh
 * task, and updateOkButton enables OK only for a non-blank sender and host and a numeric port.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.SmtpSettings;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

/**
 * Mail options configuration dialog.
 */
public final class MailConfigDialog extends JDialog {

  JButton okButton = new JButton("OK");
  /**
   * Default sender text, replaced only when the stored sender is non-blank at the time showDialog
   * runs.
   */
  JTextField fromField = new JTextField("\"Alert notifier\" <no-reply@alerts.example>");
  JTextField hostField = new JTextField();
  JTextField portField = new JTextField();
  JTextField loginField = new JTextField();
  JPasswordField passwordField = new JPasswordField();
  JCheckBox authCheckBox = new JCheckBox("Use authentication");
  JCheckBox sslCheckBox = new JCheckBox("Use SSL");
  /**
   * Reports the outcome to showDialog. It is set to true just before the dialog is shown, so a
   * close that bypasses closeDialog counts as a cancel.
   */
  private boolean cancelled = false;

  public MailConfigDialog(JDialog parent) {
    super(parent, "Mail configuration", true);
    
    // set listeners
    DocumentListener updateListener = UiUtils.createDocumentListener(new DialogRefreshTask(this));
    fromField.getDocument().addDocumentListener(updateListener);
    hostField.getDocument().addDocumentListener(updateListener);
    portField.getDocument().addDocumentListener(updateListener);
    authCheckBox.addItemListener(new CheckboxEnabler(this));
    JLabel defaultPortLabel = new JLabel();
    // The label placed beside the port field is handed to the SSL box's item listener.
    sslCheckBox.addItemListener(new DefaultLabelListener(this, defaultPortLabel));

    // aggregate components
    JPanel boxesPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    boxesPanel.add(authCheckBox);
    boxesPanel.add(sslCheckBox);
    JPanel portPanel = new JPanel(new BorderLayout(0, 0));
    portPanel.add(portField, BorderLayout.CENTER);
    portPanel.add(defaultPortLabel, BorderLayout.EAST);
    JPanel centerPanel = new JPanel();
    centerPanel.setBorder(new EmptyBorder(4, 4, 4, 4));
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.fill = GridBagConstraints.HORIZONTAL;
    JLabel fromLabel = new JLabel("From address: ", SwingConstants.RIGHT);
    JLabel hostLabel = new JLabel("SMTP host: ", SwingConstants.RIGHT);
    JLabel portLabel = new JLabel("SMTP port: ", SwingConstants.RIGHT);
    JLabel loginLabel = new JLabel("Login: ", SwingConstants.RIGHT);
    JLabel passwordLabel = new JLabel("Password: ", SwingConstants.RIGHT);
    Component[][] components = {
        {
          fromLabel, fromField
        },
        {
          hostLabel, hostField
        },
        {
          portLabel, portPanel
        },
        {
          new JLabel(""), boxesPanel
        },
        {
          loginLabel, loginField
        },
        {
          passwordLabel, passwordField
        },
    };
    // Each row pairs a right-aligned label with its field. The empty label keeps the check boxes
    // aligned in the field column.
    XtToolkit.addComponentsToGridBag(centerPanel, components, 1, c);

    // configure buttons
    okButton.setEnabled(false);
    okButton.addActionListener(new CloseActionListener(this));
    EnableAction cancelAction = new EnableAction(this, "Cancel");
    JButton cancelButton = new JButton(cancelAction);
    
    JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    southPanel.add(okButton);
    southPanel.add(cancelButton);

    // add aggregated components to layout
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(centerPanel, BorderLayout.CENTER);
    getContentPane().add(southPanel, BorderLayout.SOUTH);
    
    // key bindings
    okButton.setDefaultCapable(true);
    // Enter activates OK as the root pane's default button, and the cancel action is also bound as
    // the root pane's cancel action.
    getRootPane().setDefaultButton(okButton);
    XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);
    
    setSize(400, 250);
    XtToolkit.centerWindow(this, parent);
  }

  public final boolean showDialog() {
    SmtpSettings smtpSettings = AppConfig.smtpSettings;
    // A null or blank stored sender leaves the default text in the field.
    if (smtpSettings.sender != null && !smtpSettings.sender.trim().equals("")) {
      fromField.setText(smtpSettings.sender);
    }
    try {
      // Stored passwords are kept encrypted, and an empty one leaves the field empty. If
      // decryption throws, an error is shown, the dialog is disposed without being shown, and
      // showDialog returns false.
      if (smtpSettings.password != null && !smtpSettings.password.equals("")) {
        passwordField.setText(TripleDesCipher.decrypt(smtpSettings.password));
      }
    } catch (Exception ex) {
      XtToolkit.dialogError("Error while encrypting password: " + ex,
          MainFrame.getInstance());
      dispose();
      return false;
    }
    hostField.setText(smtpSettings.host);
    // String concatenation turns the numeric port into text, so a stored 25 shows as "25".
    portField.setText(smtpSettings.port  + "");
    loginField.setText(smtpSettings.login);

    // toggle the check boxes so that their item listeners are fired
    authCheckBox.setSelected(true);
    authCheckBox.setSelected(false);
    // The final state is the stored flag. With useAuth false this last call changes nothing, but
    // the listener has already run for the unchecked state.
    authCheckBox.setSelected(smtpSettings.useAuth);
    sslCheckBox.setSelected(true);
    sslCheckBox.setSelected(false);
    sslCheckBox.setSelected(smtpSettings.useSsl);

    // Preset to cancelled, so only a successful closeDialog(false) makes showDialog return true.
    cancelled = true;
    // The dialog is modal, so this call blocks until the dialog is hidden or disposed.
    setVisible(true);
    
    if (!cancelled) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * When saving, the password is encrypted first. If that fails, no stored setting changes, the
   * dialog is marked cancelled, and it is disposed.
   */
  protected final void closeDialog(boolean aIsCancelled) {
    cancelled = aIsCancelled;
    if (!aIsCancelled) {
      SmtpSettings smtpSettings = AppConfig.smtpSettings;
      try {
        smtpSettings.password = TripleDesCipher.encrypt(new String(passwordField.getPassword()));
      } catch (Exception ex) {
        XtToolkit.dialogError("Error while encrypting password: " + ex,
            MainFrame.getInstance());
        cancelled = true;
        dispose();
        return;
      }
      smtpSettings.sender = fromField.getText().trim();
      smtpSettings.host = hostField.getText().trim();
      // Parses in base 10. updateOkButton enables OK only when this same parse succeeds.
      smtpSettings.port = Integer.parseInt(portField.getText().trim(), 10);
      smtpSettings.login = loginField.getText().trim();
      smtpSettings.useAuth = authCheckBox.isSelected();
      smtpSettings.useSsl = sslCheckBox.isSelected();
    }
    dispose();
  }

  /**
   * Enables the OK button only when the sender and the host are filled
   * and the port is a number.
   */
  static void updateOkButton(MailConfigDialog dialog) {
    // First enables OK when the sender and host are both non-blank, then disables it again if the
    // port fails to parse. For example, host "smtp" with port "25x" leaves OK disabled, and empty
    // port text fails the parse as well.
    dialog.okButton.setEnabled(!dialog.fromField.getText().trim().equals("")
        && !dialog.hostField.getText().trim().equals(""));
    try {
      Integer.parseInt(dialog.portField.getText().trim(), 10);
    } catch (NumberFormatException ex) {
      dialog.okButton.setEnabled(false);
    }
  }
}

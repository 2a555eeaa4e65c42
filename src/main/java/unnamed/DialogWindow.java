package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;

/**
 * Editor for one user account (user, host, protocol and password). OK is allowed once user, host
 * and protocol are filled in; the account is updated only when the dialog is closed with OK.
 */
public final class DialogWindow extends JDialog {
    boolean accepted = false;
    JButton okButton = new JButton("OK");
    JTextField userField = new JTextField();
    JTextField hostField = new JTextField();
    JTextField protocolField = new JTextField();
    JPasswordField passwordField = new JPasswordField();
    char echoChar;

    public DialogWindow(OptionsDialog parent, UserAccount account) {
        super(parent, "Edit user account", true);

        // Saved before any listener is attached, so the original mask character stays available.
        echoChar = passwordField.getEchoChar();
        userField.setText(account.getUser());
        hostField.setText(account.getHost());
        protocolField.setText(account.getProtocol());
        // A stored password (kept encrypted in the path slot) is shown masked; the first key
        // pressed in the field clears it.
        if (account.getPath() != null) {
            try {
                // If decryption fails, the error is shown and the dialog still opens with an empty
                // password field.
                passwordField.setText(TripleDesCipher.decrypt(account.getPath()));
            } catch (Exception e) {
                XtToolkit.dialogError("Error while decrypting password: " + e, parent);
            }
        }
        // The second argument is true when the account has no stored password.
        passwordField.addKeyListener(new PasswordClearListener(this, account.getPath() == null));
        passwordField.addFocusListener(new SelectAllOnFocus(this));

        // One shared listener on the three required fields keeps OK in step with their text.
        DocumentListener ls = UiUtils.createDocumentListener(new ViewUpdateTask(this));
        userField.getDocument().addDocumentListener(ls);
        hostField.getDocument().addDocumentListener(ls);
        protocolField.getDocument().addDocumentListener(ls);

        JPanel fieldsPanel = new JPanel(new GridBagLayout());
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.fill = GridBagConstraints.HORIZONTAL;
        XtToolkit.addComponentsToGridBag(fieldsPanel, new Component[][] {
            { new JLabel("User: ", SwingConstants.RIGHT), userField },
            { new JLabel("Host: ", SwingConstants.RIGHT), hostField },
            { new JLabel("Protocol: ", SwingConstants.RIGHT), protocolField },
            { new JLabel("Password: ", SwingConstants.RIGHT), passwordField }
        }, 1, c);

        // The account is handed only to the save listener; nothing here changes it before OK
        // fires.
        okButton.addActionListener(new PasswordSaveListener(this, account));
        AbstractAction cancelAction = new UserAccountCancelAction(this, "Cancel");
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.add(okButton);
        buttonsPanel.add(new JButton(cancelAction));

        getContentPane().add(fieldsPanel, BorderLayout.CENTER);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

        okButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okButton);
        XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);
        // Needed once because the document listeners fire only on later edits. An account missing
        // a user, host or protocol starts with OK disabled.
        updateOkButtonState(this);

        setSize(400, 200);
        XtToolkit.centerWindow(this, parent);
    }

    /**
     * Returns true when the dialog was closed with OK; modal, so this blocks until it is disposed.
     */
    public final boolean showDialog() {
        // Reset so that showing the dialog again after an earlier OK does not return a stale true.
        accepted = false;
        setVisible(true);
        return accepted;
    }

    /**
     * Enables OK only when user, host and protocol are not blank.
     */
    static void updateOkButtonState(DialogWindow dialog) {
        // Whitespace-only text counts as blank. The password is not required.
        dialog.okButton.setEnabled(!dialog.userField.getText().trim().equals("")
            && !dialog.hostField.getText().trim().equals("")
            && !dialog.protocolField.getText().trim().equals(""));
    }
}

/*
 * Modal dialog that edits a ProxySettings object in place. The constructor copies the settings
 * into check boxes and text fields, showDialog blocks until the window closes, and applySettings
 * writes the fields back. The helper listener classes receive this dialog, and the static methods
 * take it as a parameter so those listeners can reach its fields. The cancelled and passwordSet
 * flags are shared between these paths, and they decide whether anything was applied and whether
 * the stored encrypted password is replaced.
 */
package unnamed;

import com.tortaria.logmx.ConfigValues;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;

public final class ProxySettingsDialog extends JDialog {
    /**
     * The object read by the constructor and written by applySettings; the caller sees the changes
     * through its own reference.
     */
    ProxySettings settings = null;
    JButton okButton = null;

    JCheckBox useProxyCheckBox = new JCheckBox("Use proxy");
    JTextField hostField = new JTextField();
    JTextField portField = new JTextField();
    JCheckBox loginCheckBox = new JCheckBox("Use login/password");
    JTextField loginField = new JTextField();
    JPasswordField passwordField = new JPasswordField();
    /**
     * Set true when the dialog opens and cleared only by applySettings, so it tells showDialog
     * whether the edit was applied.
     */
    boolean cancelled = false;

    private JLabel hostLabel = new JLabel("Host: ", SwingConstants.RIGHT);
    private JLabel portLabel = new JLabel("Port: ", SwingConstants.RIGHT);
    private JLabel loginLabel = new JLabel("Login: ", SwingConstants.RIGHT);
    private JLabel passwordLabel = new JLabel("Password: ",
        SwingConstants.RIGHT);

    /**
     * When true, applySettings rewrites the stored password from the field; when false, the stored
     * encrypted value is left untouched.
     */
    boolean passwordSet = false;

    JCheckBox noProxyLocalCheckBox =
        new JCheckBox("No proxy for hosts without domain (e.g. \"myhost\")");
    private JLabel noProxyLabel = new JLabel("No proxy for: ");
    JTextField noProxyField = new JTextField();
    private JLabel noProxyHintLabel = new JLabel(UiUtils.infoIcon);
    
    public ProxySettingsDialog(OptionsDialog p, ProxySettings ps) {
        super(p, "Edit proxy settings", true);

        settings   = ps;
        
        // One item listener instance serves both check boxes.
        ItemStateListener cl = new ItemStateListener(this);
        useProxyCheckBox.addItemListener(cl);
        loginCheckBox.addItemListener(cl);
        
        noProxyHintLabel.setToolTipText(
            "Enter host names separated by a comma, wildcard characters " +
                "allowed" + 
                " (e.g. \"myhost, *.mydomain.*\")");

        JPanel GPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        GPanel.setLayout(layout);
        c.insets = new Insets(2,2,2,2);
        c.fill = GridBagConstraints.HORIZONTAL;

        GPanel.setBorder(BorderFactory.createEmptyBorder(2,5,2,5));
        
        Component[][] components = { 
            { new JLabel(), useProxyCheckBox }, 
            { hostLabel, hostField }, 
            { portLabel, portField }, 
            { new JLabel(" "), new JLabel() },
            { new JLabel(), loginCheckBox }, 
            { loginLabel, loginField }, 
            { passwordLabel, passwordField },
            { new JLabel(" "), new JLabel() }, 
            { new JLabel(), noProxyLocalCheckBox }, 
            { noProxyLabel, noProxyField, noProxyHintLabel }
        };
        XtToolkit.addComponentsToGridBag(GPanel, components, 1, c);

        okButton = new JButton("OK");
        // Disabled until updateOkButtonState has checked the fields, which showDialog does before
        // showing the window.
        okButton.setEnabled(false);
        okButton.addActionListener(new ReloadActionListener(this));

        passwordField.addFocusListener(new FocusSelectAllListener(this));
        
        // True when no password is stored, so whatever is typed will be saved. Otherwise a
        // placeholder is shown, and the stored value is kept unless markPasswordChanged later sets
        // the flag.
        passwordSet = 
            settings.getPath() == null 
                || settings.getPath().equals("");
        if (!passwordSet) {
            // An echo char of zero shows the placeholder as plain text instead of mask characters.
            passwordField.setEchoChar('\0');
            passwordField.setText("<valid_hidden_password>");
        }
        passwordField.addKeyListener(new PasswordEchoListener(this));

        // A single listener watches all four text fields, so any edit reruns the same refresh.
        DocumentListener ls = 
            UiUtils.createDocumentListener(new RefreshRunnable(this));
        hostField.getDocument().addDocumentListener(ls);
        portField.getDocument().addDocumentListener(ls);
        loginField.getDocument().addDocumentListener(ls);
        passwordField.getDocument().addDocumentListener(ls);
        
        useProxyCheckBox.setSelected(settings.isActive());
        hostField.setText(settings.getName());
        // Port 0 leaves the field blank, which applySettings maps back to 0.
        if (settings.getPort() != 0) {
            portField.setText(settings.getPort() + "");
        }
        loginCheckBox.setSelected(settings.isSecure());
        loginField.setText(settings.getUser());
        noProxyLocalCheckBox.setSelected(settings.isRecursive());
        StringBuilder sb = new StringBuilder();
        List<String> ls2 = settings.getFilters();
        // Filters are joined with ", " between items and no trailing separator, e.g. ["a", "b"]
        // becomes "a, b".
        for (Iterator<String> it = ls2.iterator(); it.hasNext();) {
            String n = it.next();
            sb.append(n);
            if (it.hasNext()) {
                sb.append(",").append(" ");
            }
        }
        noProxyField.setText(sb.toString());

        AbstractAction cancelAction = new ProxySettingsCancelAction(this, "Cancel");
        JButton cancelButton = new JButton(cancelAction);

        JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        southPanel.add(okButton);
        southPanel.add(cancelButton);
        
        getContentPane().add(GPanel, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        okButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(okButton);
        // Enter triggers OK and the root pane's cancel key runs the same action as the Cancel
        // button.
        XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);
        
        setSize(480, 320);
        XtToolkit.centerWindow(this, p);
    }

    public final boolean showDialog() {
    	// Set before showing so that closing the window any way other than a successful apply
    	// reports cancel. setVisible blocks here because the dialog is modal.
    	cancelled = true;
    	updateEnabledStates();
        updateOkButtonState(this);
        setVisible(true);
        if (!cancelled) return true;
        return false;
    }

    final void updateEnabledStates() {
    	boolean enabled  = useProxyCheckBox.isSelected();
        boolean loginEnabled = loginCheckBox.isSelected();
        hostLabel.setEnabled(enabled);
        hostField.setEnabled(enabled);
        portLabel.setEnabled(enabled);
        portField.setEnabled(enabled);
        loginCheckBox.setEnabled(enabled);
        loginLabel.setEnabled(enabled && loginEnabled);
        loginField.setEnabled(enabled && loginEnabled);
        passwordLabel.setEnabled(enabled && loginEnabled);
        passwordField.setEnabled(enabled && loginEnabled);
        noProxyLocalCheckBox.setEnabled(enabled);
        noProxyLabel.setEnabled(enabled);
        noProxyField.setEnabled(enabled);
        noProxyHintLabel.setEnabled(enabled);
    }

    /**
     * Enables the OK button only when the entered settings are complete.
     */
    static void updateOkButtonState(ProxySettingsDialog dialog) {
        // With the proxy off, any field contents are accepted.
        if (!dialog.useProxyCheckBox.isSelected()) {
            dialog.okButton.setEnabled(true);
            return;
        }
        // The host and port must be non-blank and the port must parse as a base-10 int, e.g.
        // "8080" passes and "abc" fails.
        boolean valid = !dialog.hostField.getText().trim().equals("")
            && !dialog.portField.getText().trim().equals("");
        try {
            Integer.parseInt(dialog.portField.getText(), 10);
        } catch (NumberFormatException e) {
            valid = false;
        }
        if (dialog.loginCheckBox.isSelected()) {
            // With login on, both login and password must be non-blank; the placeholder counts as
            // a non-blank password, so OK stays usable without retyping it.
            valid = valid && !dialog.loginField.getText().trim().equals("")
                && !new String(dialog.passwordField.getPassword()).trim().equals("");
        }
        dialog.okButton.setEnabled(valid);
    }

    /**
     * Stores the entered values into the proxy settings and closes the dialog.
     */
    static void applySettings(ProxySettingsDialog dialog) {
        // Cleared first so showDialog reports success, unless the encryption step below fails.
        dialog.cancelled = false;
        String encrypted = "";
        try {
            boolean empty = new String(dialog.passwordField.getPassword()).trim().equals("");
            // Only a new or edited password is stored again
            if (dialog.passwordSet) {
                // A blank password is stored as an empty string instead of being encrypted.
                if (!empty) {
                    encrypted = TripleDesCipher.encrypt(new String(dialog.passwordField.getPassword()));
                }
                dialog.settings.setPath(encrypted);
            }
        } catch (Exception e) {
            XtToolkit.dialogError("Error while encrypting password: " + e, MainFrame.getInstance());
            dialog.cancelled = true;
            dialog.dispose();
            return;
        }
        // Commas are turned into semicolons before ConfigValues.parseList reads the list, and each
        // item is trimmed afterwards, so spaces typed after commas are dropped.
        String hostsText = dialog.noProxyField.getText().replaceAll(",", ";");
        List<String> hosts = ConfigValues.parseList(hostsText);
        for (int i = 0; i < hosts.size(); i++) {
            hosts.set(i, hosts.get(i).trim());
        }
        boolean portEmpty = dialog.portField.getText().trim().equals("");
        dialog.settings.setActive(dialog.useProxyCheckBox.isSelected());
        dialog.settings.setName(dialog.hostField.getText());
        // Starts from the stored port so that the catch below leaves it unchanged.
        int port = dialog.settings.getPort();
        try {
            port = portEmpty ? 0 : Integer.parseInt(dialog.portField.getText().trim(), 10);
        } catch (NumberFormatException e) {
            // An unparsable port, possible only with the proxy off, keeps the stored value.
        }
        dialog.settings.setPort(port);
        dialog.settings.setSecure(dialog.loginCheckBox.isSelected());
        dialog.settings.setUser(dialog.loginField.getText());
        dialog.settings.setRecursive(dialog.noProxyLocalCheckBox.isSelected());
        dialog.settings.setFilters(hosts);
        // Disposing ends the modal wait in showDialog.
        dialog.dispose();
    }

    /**
     * Always sets the flag so that the password field's contents are saved on apply, whatever
     * value is passed.
     */
    static boolean markPasswordChanged(ProxySettingsDialog dialog, boolean value) {
        dialog.passwordSet = true;
        return true;
    }

    /**
     * Marks the dialog as cancelled and returns true whatever value is passed.
     */
    static boolean markCancelled(ProxySettingsDialog dialog, boolean value) {
        dialog.cancelled = true;
        return true;
    }
}

/*
 * Copies the credentials dialog's fields into a user account, encrypting the password first, then
 * closes the dialog.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordSaveListener implements ActionListener {
	private UserAccount settings;
	private DialogWindow form;

	PasswordSaveListener(DialogWindow dialog, UserAccount account) {
		this.form = dialog;
		this.settings = account;
	}

	public final void actionPerformed(ActionEvent e) {
		// Marked accepted up front; the failure path resets it, so the account changes only when
		// encryption succeeds.
		this.form.accepted = true;
		String encryptedPassword = null;

		try {
			encryptedPassword = TripleDesCipher.encrypt(new String(this.form.passwordField.getPassword()));
		} catch (Exception ex) {
			XtToolkit.dialogError("Error while encrypting password: " + ex, MainFrame.getInstance());
			this.form.accepted = false;
			this.form.dispose();
			return;
		}

		this.settings.setUser(this.form.userField.getText());
		// The encrypted text, not the typed password, is stored, and through setPath.
		this.settings.setPath(encryptedPassword);
		this.settings.setHost(this.form.hostField.getText());
		this.settings.setProtocol(this.form.protocolField.getText());
		this.form.dispose();
	}
}

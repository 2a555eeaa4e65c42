package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button of the password dialog: clears the cancelled flag set when the dialog was shown, and
 * closes it.
 */
final class PasswordOkListener implements ActionListener
{
	private PasswordDialog dialog;

	PasswordOkListener(PasswordDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		dialog.cancelled = false;
		// The flag is cleared before dispose, so it already holds once the dialog is gone.
		dialog.dispose();
	}
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button of the password dialog: closes it; cancelled was reset when the dialog was shown.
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
		dialog.dispose();
	}
}

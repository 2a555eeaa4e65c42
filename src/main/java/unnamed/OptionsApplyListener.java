package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Apply button of the options dialog: saves the edited settings and keeps the dialog open.
 */
final class OptionsApplyListener implements ActionListener
{
	private OptionsDialog dialog;

	OptionsApplyListener(OptionsDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Saves through the static helper, and nothing here closes the dialog.
		OptionsDialog.applySettings(dialog);
	}
}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel action of the options dialog: hides it without saving the edits.
 */
final class OptionsCancelAction extends AbstractAction
{
	private OptionsDialog dialog;

	OptionsCancelAction(OptionsDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Only hides the dialog; no apply call is made, so edits are not saved.
		dialog.hideDialog();
	}
}

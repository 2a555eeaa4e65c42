package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class AddParserCancelAction
extends AbstractAction
{
	private AddParserDialog owner;

	/**
	 * The label becomes the button text; the owner is the dialog this action cancels.
	 */
	AddParserCancelAction(AddParserDialog owner, String label)
	{
		super(label);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The cancelled flag is set before closing, so it is already true once the dialog has closed.
		owner.cancelled = true;
		owner.closeDialog();
	}
}

/*
 * Action that disposes the owning MessageDialog whenever it fires; the name is only the action's
 * label.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MessageDialogCancelAction extends AbstractAction
{
	private MessageDialog owner;

	MessageDialogCancelAction(MessageDialog owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// Exit from the dialog
		this.owner.dispose();
	}
}

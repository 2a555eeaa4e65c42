/*
 * Edit menu action that moves focus to the previous entry through the controller's session
 * manager; its name and icon come from the caller.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class PrevMarkAction extends AbstractAction
{
	private EditMenu owner;

	PrevMarkAction(EditMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		owner.controller.getSessionManager().focusPreviousEntry();
	}
}

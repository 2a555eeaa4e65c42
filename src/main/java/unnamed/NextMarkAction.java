package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Goes to the next mark from the edit menu.
 */
final class NextMarkAction extends AbstractAction
{
	private EditMenu owner;
	
	NextMarkAction(EditMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		// The event is never read, so callers may pass null, as the table's key handling does.
		owner.controller.getSessionManager().focusNextEntry();
	}
}

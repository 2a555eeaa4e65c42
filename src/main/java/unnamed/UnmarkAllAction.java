/*
 * Action that calls clearAndRefresh on the edit menu controller's session manager for the
 * currently open tab.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class UnmarkAllAction extends AbstractAction
{
	private EditMenu owner;
	
	
	UnmarkAllAction(EditMenu owner, String tooltip, Icon icon)
	{
		super(tooltip, icon);
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent event)
	{
		owner.controller.getSessionManager()
			.clearAndRefresh(owner.controller.getCurrentTab());
	}
}

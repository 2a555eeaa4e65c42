/*
 * Action that asks the popup menu's owner to close all of its tabs when triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TabPopupCloseAllAction
extends AbstractAction
{
	private TabPopupMenu owner;

	TabPopupCloseAllAction(TabPopupMenu owner, String label, FileListTabs holder)
	{
		super(label);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		owner.owner.closeAllTabs();
	}
}

/*
 * Popup menu action that closes a tab by passing the popup's current tabIndex to its owner's
 * closeTab when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ActionDelegate extends AbstractAction
{
	private TabPopupMenu owner;
	
	ActionDelegate(TabPopupMenu owner, String text, FileListTabs manager)
	{
		super(text);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		this.owner.owner.closeTab(this.owner.tabIndex);
	}
}

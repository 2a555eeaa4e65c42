/*
 * Action that moves keyboard focus to the search field in the navigator frame's toolbar.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FocusAction extends AbstractAction
{
	private EntryNavigator owner;
	
	FocusAction(EntryNavigator owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		this.owner.frame.getToolBar().getSearchField().requestFocus();
	}
}

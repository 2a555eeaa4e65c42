package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

/**
 * Hides the class node of the selected row, not its children; nothing happens when no row is
 * selected.
 */
final class HideClassAction extends AbstractAction
{
	private ComponentRoot handler;
	private MainPopupMenu owner;
	
	HideClassAction(MainPopupMenu owner, String name, Icon icon, ComponentRoot handler)
	{
		super(name, icon);
		this.owner = owner;
		this.handler = handler;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		// The node is looked up when the action fires, not when the menu was built, so it follows
		// the current selection.
		final LevelTreeNode node = MainPopupMenu.getSelectedClassNode(owner);
		
		if (node != null)
			handler.setNodeChecked(node, false, false);
	}
}

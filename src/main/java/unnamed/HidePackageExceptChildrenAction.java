package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class HidePackageExceptChildrenAction extends AbstractAction
{
	private ComponentRoot handler;
	private MainPopupMenu parent;
	
	
	HidePackageExceptChildrenAction(MainPopupMenu parent, String label, Icon icon, ComponentRoot handler)
	{
		super(label, icon);
		this.parent = parent;
		this.handler = handler;
	}


	/**
	 * Hides the package node of the selected row, not its children; when the menu has no node,
	 * nothing happens.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// get tree node
		LevelTreeNode node = MainPopupMenu.getSelectedPackageNode(parent);

		// verify node
		if(node != null)
		{
			// Same call as HideClassAction, with both flags false; only the node lookup differs.
			handler.setNodeChecked(node, false, false);
		}
	}
}

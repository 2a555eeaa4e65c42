/*
 * Action that, when the tree popup has a selected node, passes that node to the tree panel's
 * setNodeChecked with both flags false; nothing happens when no node is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

final class OpenSelectedAction
extends AbstractAction
{
	private TreePopupMenu owner;

	OpenSelectedAction(TreePopupMenu owner, String text, Icon icon)
	{
		super(text, icon);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		LevelTreeNode node;

		if ((node = TreePopupMenu.getSelectedNode(owner)) != null)
		{
			// Hide the selected node, not its children
			owner.treePanel.setNodeChecked(node, false, false);
		}
	}
}

/*
 * A tree popup menu action that asks the tree panel to expand the currently selected level node.
 * When no node is selected, it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

final class ShowEntryAction extends AbstractAction {
	
	private TreePopupMenu owner = null;
	
	ShowEntryAction(TreePopupMenu owner, String lbl, Icon icon) {
		super(lbl, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		LevelTreeNode node = TreePopupMenu.getSelectedNode(owner);
		if (node != null) {			
			owner.treePanel.expandNode(node);
		}
	}
}

/*
 * Popup menu action that checks the tree node currently selected in the owning menu; with no
 * selected node it does nothing.
 */
package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ShowSelectedAction extends AbstractAction {
	private TreePopupMenu owner;

	ShowSelectedAction(TreePopupMenu menu, String name, Icon icon) {
		super(name, icon);
		this.owner = menu;
	}

	public final void actionPerformed(ActionEvent e) {
		LevelTreeNode node;
		if ((node = TreePopupMenu.getSelectedNode(this.owner)) != null) {
			this.owner.treePanel.setNodeChecked(node, true, false);
		}

	}
}

/*
 * Popup-menu action that takes the tree node selected in the owning popup and passes it, with
 * false, to the tree panel's showOnly. It does nothing when no node is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

final class EntryAction extends AbstractAction {

    private TreePopupMenu owner;

    EntryAction(TreePopupMenu owner, String name, Icon icon) {

        super(name, icon);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        LevelTreeNode selectedNode = TreePopupMenu.getSelectedNode(owner);
        if (selectedNode != null) {
            owner.treePanel.showOnly(
                selectedNode,
                false);
        }
    }
}

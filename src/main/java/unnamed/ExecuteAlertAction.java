/*
 * Popup-menu action that takes the tree popup's selected node, builds its path with
 * LevelTreeNode.getNodePath and asks the session manager to focus that emitter, passing the node's
 * dirty flag; with no node selected it does nothing.
 */
package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ExecuteAlertAction extends AbstractAction
{
    private TreePopupMenu owner;
    
    ExecuteAlertAction(final TreePopupMenu menu, final String text, final Icon icon)
    {
        super(text, icon);
        this.owner = menu;
    }
    
    public final void actionPerformed(final ActionEvent e)
    {
        final String name;
        final LevelTreeNode node;
        if((node = TreePopupMenu.getSelectedNode(owner)) != null)
        {
            name = LevelTreeNode.getNodePath(node);
            owner.treePanel.getMainFrame().getSessionManager().focusEmitter(name, node.isDirty());
        }
    }
}

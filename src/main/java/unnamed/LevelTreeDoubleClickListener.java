/*
 * Turns a left-button double click on a tree row into a call to onLevelChanged on the tree's
 * listener, passing that row's node. It reacts to the press event, so the second press of a double
 * click fires it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

public final class LevelTreeDoubleClickListener extends MouseAdapter {

    private TreeView tree = null;


    public LevelTreeDoubleClickListener(TreeView tree) {

        this.tree = tree;
    }// LevelTreeDoubleClickListener


    public final void mousePressed(MouseEvent e) {

        // Which row has been hit ?
        int selRow = tree.getRowForLocation(e.getX(), e.getY());
        TreePath selPath = tree.getPathForRow(selRow);
        // getRowForLocation gives -1 when no row is under the pointer, and getPathForRow then
        // gives null, so clicks on empty space stop here.
        if (selPath == null) return;

        // The last path component must be a TreeNodeItem, or the cast throws ClassCastException.
        if (e.getButton() == MouseEvent.BUTTON1 &&
                e.getClickCount() == 2) {
            // Pass the double-clicked node to the action handler
            TreeNodeItem node = (TreeNodeItem) selPath.
                    getLastPathComponent();

            tree.getListener().onLevelChanged(node);
        }
    }// mousePressed
}// LevelTreeDoubleClickListener

/*
 * Handles mouse input on the level tree. A single left press may show only one node, expand or
 * collapse a node, or flip a node's check state. On macOS the popup trigger is recognised on press
 * and shown later through invokeLater; on other systems it is recognised on click and shown by
 * showContextMenu. A left double click asks the session manager to focus the clicked node's
 * emitter path.
 */
package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public final class MouseHandler extends MouseAdapter
{
    private ComponentRoot tree;
    /**
     * Read once when the class loads. In a row's bounds, the leftmost strip of this width counts
     * as the icon: with bounds.x = 40 and a width of 16, x from 40 to 55 hits the icon.
     */
    private static final int iconWidth = TreeItemRenderer.packIcon.getIconWidth();

    public MouseHandler(ComponentRoot tree)
    {
        this.tree = tree;
    }

    @Override
    public final void mousePressed(MouseEvent event)
    {
        // The second press of a double click is ignored, so only mouseClicked acts on it and the
        // check is not flipped a second time.
        if (event.getClickCount() > 1)
        {
            return;
        }

        if (LogUtils.isMacOs() && LogUtils.isPopupTrigger(event))
        {
            SwingUtilities.invokeLater(new MouseEventTask(this, event));
        }
        else if (event.getButton() == 1)
        {
            TreePath path;
            MouseEvent pressEvent = event;
            MouseHandler handler = this;
            int x = pressEvent.getX();
            int y = pressEvent.getY();
            int row;
            Rectangle bounds;
            // getClosestPathForLocation returns the nearest row even when the click lands below or
            // beside it, so the bounds test decides whether the icon was really hit.
            if ((path = handler.tree.getClosestPathForLocation(x, y)) != null && (bounds = handler.tree
                .getPathBounds(path)) != null)
            {
                // a click on the node's icon toggles its check state
                boolean onIcon = false;
                if (x >= bounds.x && x < bounds.x + bounds.width && y >= bounds.y
                    && y < bounds.y + bounds.height)
                {
                    onIcon = x < bounds.x + iconWidth;
                }

                row = handler.tree.getRowForPath(path);
                LevelTreeNode node = (LevelTreeNode) path
                    .getLastPathComponent();
                // Ctrl+Shift shows only this node. Shift alone toggles expansion, and a plain or
                // Ctrl click on the icon toggles the check.
                if (pressEvent.isControlDown() && pressEvent.isShiftDown())
                {
                    handler.tree.showOnly(node, false);
                }
                else
                {
                    if (pressEvent.isShiftDown())
                    {
                        if (handler.tree.isExpanded(row))
                        {
                            handler.tree.collapseNode(node);
                        }
                        else
                        {
                            handler.tree.expandNode(node);
                        }
                    }
                    else if (onIcon)
                    {
                        // Ctrl leaves the children as they are, unlike a plain click.
                        handler.tree.setNodeChecked(node, !node.isChecked(), !pressEvent.isControlDown());
                    }
                }

                // The tree is revalidated only when the pressed row is the first one.
                if (row == 0)
                {
                    handler.tree.revalidate();
                }
            }
        }
    }

    @Override
    public final void mouseClicked(MouseEvent event)
    {
        // Off macOS the popup is shown on click, because macOS presses were already handled in
        // mousePressed.
        if (LogUtils.isPopupTrigger(event))
        {
            if (!LogUtils.isMacOs())
            {
                this.showContextMenu(event);
            }
        }
        else if (event.getButton() == 1 && event.getClickCount() == 2)
        {
            TreePath path;
            // Unlike the closest-path lookup used on press, this returns null when the click is
            // not on a row, and the double click is then ignored.
            if ((path = this.tree.getPathForLocation(event.getX(), event.getY())) == null)
            {
                return;
            }

            LevelTreeNode node;
            if ((node = (LevelTreeNode) path.getLastPathComponent()) != null)
            {
                String nodePath = LevelTreeNode.getNodePath(node);
                this.tree.getMainFrame().getSessionManager().focusEmitter(nodePath, node.isDirty());
            }
        }
    }

    /**
     * Sets which menu items are visible from the node's dirty, checked and leaf state, selects the
     * row so the menu acts on it, and shows the menu at the click point. A click outside any row
     * shows nothing.
     */
    final void showContextMenu(MouseEvent event)
    {
        int x = event.getX();
        int y = event.getY();
        TreePath path;
        if ((path = this.tree.getPathForLocation(x, y)) == null)
        {
            return;
        }

        LevelTreeNode node = (LevelTreeNode) path.getLastPathComponent();
        this.tree.getPopupMenu().updateVisibility(node.isDirty(), node.isChecked(), node.isLeaf());
        int row = this.tree.getRowForPath(path);
        this.tree.setSelectionRow(row);
        this.tree.getPopupMenu().show(this.tree, x, y);
    }
}

/*
 * A popup menu action that takes the tree node selected through the menu and has the tree panel
 * show only that node, passing true. Nothing happens when no node is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

// actions object for popup menu
final class ShowOnlyPackageAndChildrenAction extends AbstractAction
{
   ShowOnlyPackageAndChildrenAction(TreePopupMenu menu, String caption, Icon icon)
   {
      super(caption, icon);
      this.menu = menu;
   }

   public final void actionPerformed(ActionEvent event)
   {
      final LevelTreeNode node = TreePopupMenu.getSelectedNode(menu);
      if (node != null)
         menu.treePanel.showOnly(node, true);
   }

   private TreePopupMenu menu;
}

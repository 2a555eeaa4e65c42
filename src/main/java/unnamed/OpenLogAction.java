/*
 * A popup-menu action that reads the owning TreePopupMenu's selected level node and, when one is
 * selected, calls showOnly on that menu's tree panel with false.
 */
package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class OpenLogAction extends AbstractAction {
  private TreePopupMenu owner;
    OpenLogAction(TreePopupMenu popup, String _name, Icon _icon) {
      super(_name,_icon);
      this.owner = popup;
    }
    public final void actionPerformed(ActionEvent e) {
      final LevelTreeNode selectedNode = TreePopupMenu.getSelectedNode(owner);
      if (selectedNode!=null)
        owner.treePanel.showOnly(selectedNode,false);
    }
  }

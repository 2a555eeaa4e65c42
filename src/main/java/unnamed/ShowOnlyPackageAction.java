/*
 * Action that asks the popup menu for its selected package node and, when there is one, calls
 * showOnly on the target with that node and false; without a node it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

final class ShowOnlyPackageAction extends AbstractAction {
  private ComponentRoot target;

  private MainPopupMenu owner;

  ShowOnlyPackageAction(MainPopupMenu owner, String name, Icon icon, ComponentRoot target) {
    super(name, icon);

    this.owner = owner;
    this.target = target;
  }

  public final void actionPerformed(ActionEvent evt) {
    LevelTreeNode node;
    if ((node = MainPopupMenu.getSelectedPackageNode(this.owner)) != null)
      this.target.showOnly(node, false);
  }
}

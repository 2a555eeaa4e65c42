/*
 * Selection listener that, on any selection change in the tree view, tells the view's tree
 * listener to update its buttons.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionRefresher
    implements TreeSelectionListener {
  private TreeView owner;

  TreeSelectionRefresher(TreeView owner) {
    this.owner = owner;
  }

  public final void valueChanged(TreeSelectionEvent e) {
    owner.treeListener.updateButtons();
  }
}

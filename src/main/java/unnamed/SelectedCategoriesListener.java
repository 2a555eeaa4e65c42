package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Tree selection listener that updates the selected categories text after a selection event.
 */

final class SelectedCategoriesListener
  implements TreeSelectionListener
{


	/**
	 * Joins the values of selected class nodes (entry level 2) with ';' and hands them to the owner;
	 * other nodes are skipped.
	 */
	public final void valueChanged(TreeSelectionEvent evt)
  {
    TreeEntry leaf = null;
    StringBuffer sb = new StringBuffer();

    TreePath[] paths;

    // With no selection the field keeps its previous text rather than being cleared.
    if ((paths = this.selectionModel.getSelectionPaths()) == null)
      return;

    for (int i = 0; i < paths.length; ++i)

    {
      leaf = (TreeEntry) paths[i].getLastPathComponent();

      if (leaf.getEntryLevel() == 2)

      {
        // The separator is tied to the path index, not to the count appended, so a leading path of
        // another kind still causes a leading ';'.
        if (i != 0)
        {
          sb.append(";");
        }

        sb.append(leaf.getValue());
      }
    }
    this.owner.getOwner().accept(sb.toString());
  }

  SelectedCategoriesListener(PackageTree dialog, DefaultTreeSelectionModel selModel)
  {
    owner = dialog;
    selectionModel = selModel;
  }

  private DefaultTreeSelectionModel selectionModel;
  private PackageTree owner;
}

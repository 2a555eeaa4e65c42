/*
 * Toggle handler for the fold button: it records the choice in the global config, folds or unfolds
 * the log table's empty packages, and then refreshes the table and toolbar.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.AppConfig;

final class LogOptionsListener implements ActionListener
{
  private PackagesToolbar holder = null;

  LogOptionsListener(PackagesToolbar toolbar)
  {
    holder = toolbar;
  }


  public final void actionPerformed(ActionEvent e)
  {
    // The choice is written to the shared config so other code reading foldEmptyPacks sees it.
    AppConfig.foldEmptyPacks = holder.foldButton.isSelected();

    if (holder.foldButton.isSelected() == true) holder.packagesTree.getLogTable().foldEmptyPackages();
    else holder.packagesTree.getLogTable().unfoldEmptyPackages();

    // The table is rebuilt after folding or unfolding and before repaint and the button update, so
    // both see the new structure.
    holder.packagesTree.getLogTable().rebuild();
    holder.packagesTree.getLogTable().repaint();

    holder.updateButtons();
  }
}

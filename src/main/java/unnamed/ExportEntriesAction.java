/*
 * Toolbar or menu action that asks the holder's controller to open the export dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ExportEntriesAction extends AbstractAction
{
  private ToolbarHolder holder = null;


  /**
   * The title and icon go to AbstractAction, so any button or menu item built from this action
   * shows them.
   */
  ExportEntriesAction(ToolbarHolder toolbarHolder, String title, Icon icon)
  {
    super(title, icon);

    holder = toolbarHolder;
  }


  /**
   * Opens the export dialog through the toolbar holder's controller.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    holder.controller.showExportDialog();
  }
}

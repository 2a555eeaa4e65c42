/*
 * Opens the new-parser dialog of the panel when a parser row in the list is double-clicked with
 * the left button.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickOpener extends MouseAdapter
{
  private ParserListTable holder = null;
  private ParserListPanel hold = null;


  DoubleClickOpener(ParserListTable list, ParserListPanel panel)
  {
    holder = list;
    hold = panel;
  }


  public final void mouseClicked(MouseEvent evt)
  {
    // Checking for a selected entry stops a double-click on empty space from opening the dialog.
    if ((evt.getClickCount() == 2) && (evt.getButton() == MouseEvent.BUTTON1) && (holder.getSelectedEntry() != null)) hold.openNewParserDialog();
  }
}

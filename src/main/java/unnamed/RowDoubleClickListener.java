/*
 * Mouse listener that treats a left double-click on a selected alert row as a press of the panel's
 * Edit button.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RowDoubleClickListener extends MouseAdapter
{
  private FilterPanel holder = null;


  RowDoubleClickListener(FilterPanel panel)
  {
    super();

    holder = panel;
  }


  public final void mouseClicked(MouseEvent e)
  {
    // doClick runs the Edit button's own listeners. A selected row of -1 means nothing is
    // selected, and the click is then ignored.
    if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1) && (holder.alertTable.getSelectedRow() != -1)) holder.editButton.doClick();
  }
}

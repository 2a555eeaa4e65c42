/*
 * On each mouse press, the SelectionManager takes focus, clears its selected box with null, and
 * repaints.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FocusOnClickListener extends MouseAdapter
{
  private SelectionManager view;

  public final void mousePressed(MouseEvent e)
  {
    this.view.requestFocus();
    this.view.setSelectedBox(null);
    this.view.repaint();
  }

  FocusOnClickListener(SelectionManager owner)
  {
    this.view = owner;
  }
}

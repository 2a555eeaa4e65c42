/*
 * Mouse listener for the toolbar's load button: it swaps in the hot icon while the pointer is over
 * the button and opens the typed file on a left press.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoadButtonHoverListener extends MouseAdapter
{
  private LogMxToolBar holder = null;


  LoadButtonHoverListener(LogMxToolBar panel)
  {
    super();

    holder = panel;
  }


  public final void mouseEntered(MouseEvent ev)
  {
    holder.loadButton.setIcon(LogMxToolBar.okHotIcon);
  }


  public final void mouseExited(MouseEvent ev)
  {
    holder.loadButton.setIcon(LogMxToolBar.okIcon);
  }


  /**
   * Any press restores the normal icon first, so the hot icon does not stay after the click; only
   * the left button goes on to open the file.
   */
  public final void mousePressed(MouseEvent ev)
  {
    holder.loadButton.setIcon(LogMxToolBar.okIcon);

    if (ev.getButton() == MouseEvent.BUTTON1) LogMxToolBar.openTypedFile(holder);
  }
}

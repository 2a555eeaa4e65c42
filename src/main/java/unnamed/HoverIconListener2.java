package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverIconListener2 extends MouseAdapter
{
  private IconLinkPanel holder = null;


  HoverIconListener2(IconLinkPanel panel)
  {
    super();

    holder = panel;
  }


  /**
   * Switches to the hover icon while the pointer is over the panel.
   */
  public final void mouseEntered(MouseEvent ev)
  {
    holder.iconLabel.setIcon(IconLinkPanel.hoverIcon);
  }


  public final void mouseExited(MouseEvent ev)
  {
    holder.iconLabel.setIcon(IconLinkPanel.normalIcon);
  }


  /**
   * Restores the normal icon on any button press; only the left button activates the link.
   */
  public final void mousePressed(MouseEvent ev)
  {
    holder.iconLabel.setIcon(IconLinkPanel.normalIcon);

    if (ev.getButton() == MouseEvent.BUTTON1) IconLinkPanel.activate(holder);
  }
}

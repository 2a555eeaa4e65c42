package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * On every move, turns the hand cursor, version tooltip and hover effect on over the logo and off
 * elsewhere.
 */
final class MouseHoverListener extends MouseMotionAdapter
{
  private LogoPanel owner;

  MouseHoverListener(LogoPanel parent, AboutDialog dialog)
  {
    owner = parent;
  }

  @Override
  public final void mouseMoved(MouseEvent e)
  {
    if(LogoPanel.isOnLogo(this.owner, e.getX(), e.getY()))
    {
      owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      owner.owner.versionLabel.setToolTipText("LogMX v1.3.3");
      owner.owner.hoverEffect.startHover();
    }
    else
    {
      owner.setCursor(Cursor.getDefaultCursor());
      owner.owner.versionLabel.setToolTipText(null);
      owner.owner.hoverEffect.stopHover();
    }
  }
}

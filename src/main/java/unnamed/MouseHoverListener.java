/*
 * Gives hover feedback on a LogoPanel. Over the logo it shows a hand cursor and tooltip and pauses
 * the update checker's animation; anywhere else it restores the default cursor, clears the tooltip
 * and resumes the animation.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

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
    if(LogoPanel.isOverLogo(this.owner, e.getX(), e.getY()))
    {
      owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      owner.setToolTipText("LogMX v1.3.3");
      owner.owner.updChecker.pauseAnimation();
    }
    else
    {
      owner.setCursor(Cursor.getDefaultCursor());
      owner.setToolTipText(null);
      owner.owner.updChecker.resumeAnimation();
    }
  }
}

/*
 * When the Importer's window starts closing, stops its pack and level animations, then defers to
 * the default WindowAdapter handling.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StopAnimOnCloseListener extends WindowAdapter
{
  private Importer owner;

  public final void windowClosing(WindowEvent event)
  {
    this.owner.packAnimation.stopAnim();
    this.owner.levelAnimation.stopAnim();
    super.windowClosing(event);
  }

  StopAnimOnCloseListener(Importer imp)
  {
    this.owner = imp;
  }
}

/*
 * Runs the action on windowClosing and again on windowClosed, so one close may run it twice; the
 * frame is not kept.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class RunOnCloseListener extends WindowAdapter
{
  private Runnable action;

  RunOnCloseListener(ContentFrame owner, Runnable target)
  {
    this.action = target;
  }

  public final void windowClosed(WindowEvent e)
  {
    this.action.run();
  }

  public final void windowClosing(WindowEvent e)
  {
    this.action.run();
  }
}

/*
 * When run, opens the log entries table's popup menu for the stored mouse event, on the owner
 * adapter's owner.
 */
package unnamed;

import java.awt.event.MouseEvent;

final class MouseEventDispatcher implements Runnable
{
  private MouseEvent event;
  private TreeMouseAdapter owner;

  MouseEventDispatcher(TreeMouseAdapter tree, MouseEvent mouseEvent)
  {
    owner = tree;
    event = mouseEvent;
  }

  public final void run()
  {
    LogEntriesTable.showPopupMenu(owner.owner, event);
  }
}

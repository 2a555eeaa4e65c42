package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Mouse handling for the tab strip: menu button, close button, selection, title editing, popup
 * menu and drag reordering.
 */
final class ListMouseHandler
  extends MouseAdapter
{
  /**
   * A reference to the Listener's calling
   * <code>FileListTabs</code> instance
   */
  private FileListTabs list;

  /**
   * Creates a new mouse listener and stores which FileListTabs
   * to reference when mouse events are detected.
   *
   * @param list FileListTabs that contains this Listener
   */
  ListMouseHandler(FileListTabs list)
  {
    this.list = list;
  }

  /**
   * Shows the tab menu, or closes or selects the pressed tab.
   *
   * @param e the mouse press event
   */
  public final void mousePressed(MouseEvent e)
  {
    // If the user clicked on the tab menu button
    if (list.isOverArrow(e.getX()))
    {
		JPopupMenu menu;

		// Show the popup menu right there

		menu = list.tabListener.getHelpMenu().createTabsMenu().getPopupMenu();
		menu.show( list, e.getX(), e.getY() );

		return;
    }

    // Determine the tab under the mouse
    int tabIndex;

    // A result of -1 means no tab is under the pointer, and then every button is ignored.
    if ((tabIndex = list.tabIndexAt(e.getX(), e.getY())) == -1)
      return;

    // Let's skip the rest if it's not a left-click
    if (e.getButton() != MouseEvent.BUTTON1)
      return;

    // If this click occurred on a current close button,
    // close the tab
    if (list.closeHover)
    {
      // closeHover means the pointer is over a close button, so the click closes the tab instead
      // of selecting it.
      list.closeTabAt(tabIndex);
      return;
    }

    // Scroll tab into view if need be
    list.ensureTabVisible(tabIndex);

    // If double-clicked, maximize the tab area or restore it
    if (e.getClickCount() == 2)
      list.toggleScrollRight();
  }

  /**
   * Shows the tab popup menu on popup-trigger clicks.
   *
   * @param e the mouse click event
   */
  public final void mouseClicked(MouseEvent e)
  {
    // Check if mouse was clicked over tab menu button
    if (list.isOverArrow(e.getX()))
      return;

    // If value not in visible list, abort now
    int index;
    if ((index = list.tabIndexAt(e.getX(), e.getY())) == -1)
      return;

    // Pop the tabscroller menu at the mouse event
    // and select that given tab (if it's not)
    if (LogUtils.isPopupTrigger(e))
    {
      list.ensureTabVisible(index);
      // The clicked index is stored before the menu shows, so the menu's actions apply to that
      // tab.
      list.tabScroller.tabIndex = index;
      list.tabScroller.show
      (
        list,
        e.getX(),
        e.getY()
      );
    }
  }

  /**
   * Reset hover index to -1 upon mouse exit, and close hover to false
   *
   * @param e MouseEvent
   */
  public final void mouseExited(MouseEvent e)
  {
    // Forget these
    list.hoverIndex = -1;
    list.closeHover = false;

    // Forget this too
    list.arrowPressed = false;

    // Repaint
    list.repaint();
  }

  /**
   * Reorders tabs at the end of a drag.
   *
   * @param e the mouse release event
   */
  public final void mouseReleased(MouseEvent e)
  {
    // Reorder tabs on drop
    if (list.dragIndex >= 0)
    {
      // Dropping at the dragged tab's own slot, or just after it, would leave the order unchanged,
      // so those cases are skipped.
      if
      (
			list.pinnedIndex != list.dragIndex &&
			list.pinnedIndex != (list.dragIndex + 1)
	  )
      {
        // Retrieve the dragged tab
        ListEntry entry;

        // Moving right, e.g. A B C D dragging 0 to 3, inserts at 3 (A B C A D). It then removes
        // index 0 (B C A D) and selects 3-1=2, the moved A.
        entry = (ListEntry)list.tabs.get(list.dragIndex);

        // Reorder!
        list.tabs.add(list.pinnedIndex, entry );
        // When the target is before the original, inserting first shifts the original right by
        // one. Example: dragging 3 to 1 gives A D B C D, and removing index 4 leaves A D B C.
        list.tabs.remove(list.dragIndex + (list.pinnedIndex < list.dragIndex ? 1 : 0));

        // Select the tab we've just moved
        list.selectedIndex =
          list.pinnedIndex - (list.pinnedIndex > list.dragIndex ? 1 : 0);
      }
    }

    // Reset index.
    list.dragIndex = -1;

    // Reset pinning element for DnD
    list.pinnedIndex = -1;

    list.repaint();
  }
}

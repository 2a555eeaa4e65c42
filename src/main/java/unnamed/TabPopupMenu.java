package unnamed;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Contextual menu of a tab.
 */
final class TabPopupMenu extends EscapeClosingPopupMenu {
  /**
   * Menu to close the tab.
   */
  private JMenuItem closeItem;

  /**
   * Menu to close others tabs.
   */
  private JMenuItem closeOthersItem;

  /**
   * Menu to close all tabs.
   */
  private JMenuItem closeAllItem;

  /**
   * Menu to minimize.
   */
  private JMenuItem minimizeItem;

  /**
   * Menu to maximize.
   */
  private JMenuItem maximizeItem;

  /**
   * Menu to restore.
   */
  private JMenuItem restoreItem;

  /**
   * Tab index.
   */
  public int tabIndex = -1;

  /**
   * Its minimized and maximized flags drive which items are enabled.
   */
  final FileListTabs owner;

  public TabPopupMenu(FileListTabs owner) {
    super();
    this.owner = owner;

    // create actions
    Action closeAction = new CloseTabAction(this, "Close", owner);
    Action closeOthersAction = new ActionDelegate(this, "Close others", owner);
    Action closeAllAction = new TabPopupCloseAllAction(this, "Close all", owner);
    TabPopupMinimizeAction minimizeAction = new TabPopupMinimizeAction(this, "Minimize", owner);
    MaximizeTabAction maximizeAction = new MaximizeTabAction(this, "Maximize", owner);
    ContextActionBinding restoreAction = new ContextActionBinding(this, "Restore", owner);

    // create menu items
    closeItem = new JMenuItem(closeAction);
    closeOthersItem = new JMenuItem(closeOthersAction);
    closeAllItem = new JMenuItem(closeAllAction);
    minimizeItem = new JMenuItem(minimizeAction);
    maximizeItem = new JMenuItem(maximizeAction);
    restoreItem = new JMenuItem(restoreAction);

    // set disabled items
    restoreItem.setEnabled(false);

    // add menu items
    add(closeItem);
    add(closeOthersItem);
    add(closeAllItem);
    addSeparator();
    add(minimizeItem);
    add(maximizeItem);
    add(restoreItem);
  }

  /**
   * Updates menu items.
   */
  protected final void updateItems() {
    minimizeItem.setEnabled(!owner.scrollingLeft);
    maximizeItem.setEnabled(!owner.scrollingRight);
    restoreItem.setEnabled(owner.scrollingLeft || owner.scrollingRight);
    // The header bar is hidden while the tab is maximized.
    owner.tabListener.getToolBar().setVisible(!owner.scrollingRight);
  }
}

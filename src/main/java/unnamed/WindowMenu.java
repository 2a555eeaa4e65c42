/*
 * Window menu for log file tabs. The constructor creates toolbar buttons only to take their normal
 * and hot icons, builds eight actions with matching menu items, and adds them in three groups plus
 * a Select submenu. That submenu holds one TabSelectionMenuItem per open tab and is refreshed
 * through rebuildSelectMenu. populate enables the actions from the controller's loading state and
 * current tab, and derives Minimize, Maximize and Restore from the tab bar's two scrolling flags.
 * setMaximizedState moves the shared Ctrl+M shortcut between Maximize and Restore.
 */
package unnamed;

import com.xtcorp.xtlnf.XtMenu;
import com.xtcorp.xtlnf.XtMenuItem;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * "Window" Menu dedicated to log file tabs
 *
 */
public final class WindowMenu
    extends ControllerMenu {
  private AbstractAction closeAction;
  private AbstractAction closeOthersAction;
  private AbstractAction closeAllAction;
  private AbstractAction minimizeAction;
  private AbstractAction maximizeAction;
  private AbstractAction restoreAction;
  private AbstractAction previousAction;
  private AbstractAction nextAction;

  private JMenuItem closeMenuItem;
  private JMenuItem closeOthersMenuItem;
  private JMenuItem closeAllMenuItem;
  private JMenuItem minimizeMenuItem;
  private JMenuItem maximizeMenuItem;
  private JMenuItem restoreMenuItem;
  private JMenuItem previousMenuItem;
  private JMenuItem nextMenuItem;

  private XtToolbarButton closeButton;
  private XtToolbarButton closeOthersButton;
  private XtToolbarButton closeAllButton;
  private XtToolbarButton minimizeButton;
  private XtToolbarButton maximizeButton;
  private XtToolbarButton restoreButton;
  private XtToolbarButton previousButton;
  private XtToolbarButton nextButton;
  private XtToolbarButton selectButton;

  private JMenu selectMenu = null;

  /**
   * A single keystroke instance that is moved between the Maximize and Restore items; only one of
   * them holds it at a time.
   */
  private static final KeyStroke toggleShortcut = KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK);

  public WindowMenu(MainFrame mainFrame) {
    super("Window", KeyEvent.VK_W, mainFrame);

    // Create buttons to extract their icons
    closeButton = XtToolkit.createToolbarButton("close_tab");
    closeOthersButton = XtToolkit.createToolbarButton("close_other_tabs");
    closeAllButton = XtToolkit.createToolbarButton("close_all_tabs");
    minimizeButton = XtToolkit.createToolbarButton("minimize_tab");
    maximizeButton = XtToolkit.createToolbarButton("maximize_tab");
    restoreButton = XtToolkit.createToolbarButton("restore_tab");
    previousButton = XtToolkit.createToolbarButton("prev_tab");
    nextButton = XtToolkit.createToolbarButton("next_tab");
    selectButton = XtToolkit.createToolbarButton("select_tab");

    // Build items
    closeAction = new ExportAction(this, "Close", closeButton.getIcon());
    closeOthersAction = new InvokeAction(this, "Close others", closeOthersButton.getIcon());
    closeAllAction = new WindowMenuCloseAllAction(this, "Close all", closeAllButton.getIcon());
    minimizeAction = new OwnerRunAction(this, "Minimize", minimizeButton.getIcon());
    maximizeAction = new RunAction(this, "Maximize", maximizeButton.getIcon());
    restoreAction = new ActivateAction(this, "Restore", restoreButton.getIcon());
    previousAction = new PreviousTabAction(this, "Previous", previousButton.getIcon());
    nextAction = new ViewAction(this, "Next", nextButton.getIcon());

    // Build JMenuItem
    closeMenuItem = new XtMenuItem(closeAction, closeButton.getHotIcon());
    closeOthersMenuItem = new XtMenuItem(closeOthersAction, closeOthersButton.getHotIcon());
    closeAllMenuItem = new XtMenuItem(closeAllAction, closeAllButton.getHotIcon());
    minimizeMenuItem = new XtMenuItem(minimizeAction, minimizeButton.getHotIcon());
    maximizeMenuItem = new XtMenuItem(maximizeAction, maximizeButton.getHotIcon());
    // Maximize holds the Ctrl+M shortcut at start.
    maximizeMenuItem.setAccelerator(toggleShortcut);
    restoreMenuItem = new XtMenuItem(restoreAction, restoreButton.getHotIcon());
    previousMenuItem = new XtMenuItem(previousAction, previousButton.getHotIcon());
    // Ctrl+Left for Previous and Ctrl+Right for Next.
    previousMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK));
    nextMenuItem = new XtMenuItem(nextAction, nextButton.getHotIcon());
    nextMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK));

    // Build dynamic menus
    restoreAction.setEnabled(false);
    selectMenu = new XtMenu("Select", selectButton.getIcon(), selectButton.getHotIcon());

    // Compose
    add(closeMenuItem);
    add(closeOthersMenuItem);
    add(closeAllMenuItem);
    addSeparator();
    add(minimizeMenuItem);
    add(maximizeMenuItem);
    add(restoreMenuItem);
    addSeparator();
    add(previousMenuItem);
    add(nextMenuItem);
    addSeparator();
    add(selectMenu);

    // Initial population
    rebuildSelectMenu();
  }

  /**
   * Enables or disables menu actions depending on current controller state
   */
  @Override
  public final void populate() {
    // Tab actions are enabled only when the controller is not loading and the current tab is not
    // empty.
    boolean enabled = !controller.isLoading() && !controller.getCurrentTab().isEmpty();

    closeAction.setEnabled(enabled);
    closeAllAction.setEnabled(enabled);
    closeOthersAction.setEnabled(enabled);
    previousAction.setEnabled(enabled);
    nextAction.setEnabled(enabled);
    selectMenu.setEnabled(enabled);
    // Clears any selected state left on the Select submenu.
    selectMenu.setSelected(false);

    boolean restored = controller.getTabBar().isScrollingLeft();
    boolean maximized = controller.getTabBar().isScrollingRight();
    // With the left flag set, Minimize is disabled; with the right flag set, Maximize is disabled;
    // Restore needs either one. For example, left true and right false gives Minimize off,
    // Maximize on and Restore on, all only when enabled is true.
    minimizeAction.setEnabled(enabled && !restored);
    maximizeAction.setEnabled(enabled && !maximized);
    restoreAction.setEnabled(enabled && (restored || maximized));
  }

  // ------------------------------------------------------------------------
  // Specific methods
  // ------------------------------------------------------------------------

  /**
   * Rebuild dynamic "Select" menu
   */
  public final void rebuildSelectMenu() {
    // Removing all items first keeps repeated rebuilds from duplicating entries.
    selectMenu.removeAll();
    addTabItems(selectMenu);
  }

  /**
   * Adds one item per opened tab
   *
   * @param menu
   *          Menu to which menu items will be added
   */
  private final void addTabItems(final JMenu menu) {
    for (FileContext file : (List<FileContext>) controller.getTabs()) {
      FileContext tab = file;
      // Null entries in the controller's tab list are skipped.
      if (tab != null) {
        menu.add(new TabSelectionMenuItem(this, tab));
      }
    }
  }

  /**
   * Forces state for tab state change
   */
  public final void setMaximizedState(boolean max) {
    // max is false while the tab area is maximized: the shortcut then moves to Restore, and back to
    // Maximize otherwise.
    if (!max) {
      // Now maximized
      maximizeMenuItem.setAccelerator(null);
      // A false argument gives the shortcut to Restore and enables it; the Maximize action's
      // enabled state is not changed here.
      restoreMenuItem.setAccelerator(toggleShortcut);
      restoreAction.setEnabled(true);
      restoreMenuItem.setEnabled(true);
    } else {
      // Now restored
      restoreMenuItem.setAccelerator(null);
      // A true argument returns the shortcut to Maximize and enables it; Restore keeps its current
      // enabled state.
      maximizeMenuItem.setAccelerator(toggleShortcut);
      maximizeAction.setEnabled(true);
      maximizeMenuItem.setEnabled(true);
    }
  }

  /**
   * Returns next action
   */
  public final AbstractAction getNextAction() {
    return nextAction;
  }

  /**
   * Returns previous action
   */
  public final AbstractAction getPreviousAction() {
    return previousAction;
  }

  /**
   * Creates the contextual "Tabs" menu
   */
  public final JMenu createTabsMenu() {
    // Builds a new menu on each call from the tabs open at that moment, independent of the Select
    // submenu.
    JMenu menu = new JMenu("Tabs");
    addTabItems(menu);
    return menu;
  }
}

/*
 * Builds the File menu from five actions, each taking its name from its constructor and its icon
 * from a toolbar button, and keeps their enabled state in line with the controller's loading state
 * and current tab. populate runs refresh, which enables open and the recent files submenu only
 * while no load runs, then calls refreshState for the tab actions. refreshRecentFiles rebuilds the
 * recent submenu from the configuration and runs once at construction.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtMenuItem;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

/**
 * The File menu. Open, refresh and help share their actions with the first and last buttons of the
 * main toolbar.
 */
public final class FileMenu extends ControllerMenu
{
  /**
   * Public so other code can place these buttons; each gets its action and tooltip in the
   * constructor.
   */
  public XtToolbarButton openButton = XtToolkit.createToolbarButton("open");
  public XtToolbarButton newButton = XtToolkit.createToolbarButton("refresh");
  public XtToolbarButton helpButton = XtToolkit.createToolbarButton("help");
  /**
   * Close and exit buttons only lend their icons to actions and menu items; no action is set on
   * them here.
   */
  private XtToolbarButton closeButton = XtToolkit.createToolbarButton("close_tab");
  private XtToolbarButton exitButton = XtToolkit.createToolbarButton("exit");

  private AbstractAction openAction;
  private AbstractAction refreshAction;
  private AbstractAction closeAction;
  private AbstractAction helpAction;
  private AbstractAction exitAction;

  private JMenu recentMenu = new JMenu("Recent files");

  public FileMenu(MainFrame mainFrame)
  {
    super("File", KeyEvent.VK_F, mainFrame);

    // Actions use the button's plain icon, while the menu items below use its hot icon.
    openAction = new ActionBinding(this, "Open...", openButton.getIcon());
    refreshAction = new ReloadAction(this, "Refresh", newButton.getIcon());
    closeAction = new ApplyCurrentAction(this, "Close", closeButton.getIcon());
    helpAction = new RefreshFieldsAction(this, "Help", helpButton.getIcon());
    exitAction = new ExitAction(this, "Exit", exitButton.getIcon());

    openButton.setAction(openAction);
    // The tooltip repeats the action name, such as "Open...".
    openButton.setToolTipText((String)openAction.getValue(Action.NAME));
    newButton.setAction(refreshAction);
    newButton.setToolTipText((String)refreshAction.getValue(Action.NAME));
    helpButton.setAction(helpAction);
    helpButton.setToolTipText((String)helpAction.getValue(Action.NAME));

    XtMenuItem openItem = new XtMenuItem(openAction, KeyEvent.VK_O, openButton.getHotIcon());
    XtMenuItem refreshItem = new XtMenuItem(refreshAction, KeyEvent.VK_R, newButton.getHotIcon());
    XtMenuItem closeItem = new XtMenuItem(closeAction, KeyEvent.VK_C, closeButton.getHotIcon());
    XtMenuItem helpItem = new XtMenuItem(helpAction, KeyEvent.VK_H, helpButton.getHotIcon());
    XtMenuItem exitItem = new XtMenuItem(exitAction, KeyEvent.VK_X, exitButton.getHotIcon());
    // Only open, refresh and help get accelerators (Ctrl+O, F5, F1); close and exit are reached
    // through their mnemonics.
    openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
    refreshItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));

    add(openItem);
    add(refreshItem);
    add(closeItem);
    addSeparator();
    add(recentMenu);
    addSeparator();
    add(helpItem);
    addSeparator();
    add(exitItem);

    // Fills the recent submenu before first display and sets its enabled state, so controller must
    // already be usable here.
    refreshRecentFiles();
  }

  @Override
  public final void populate()
  {
    refresh();
  }

  /**
   * Opening is refused while a load runs; the recent files menu also needs at least one file.
   */
  public final void refresh()
  {
    boolean idle = !controller.isLoading();
    openAction.setEnabled(idle);
    // An empty recent submenu stays disabled even when no load runs.
    recentMenu.setEnabled(idle && recentMenu.getItemCount() > 0);
    refreshState();
  }

  /**
   * Refresh and close act on the current tab, so they need a tab holding a file, even one whose
   * load failed.
   */
  public final void refreshState()
  {
    // Short-circuit: the current tab is only queried when no load runs; refresh and close share
    // this one flag.
    boolean tabOk = !controller.isLoading() && !controller.getCurrentTab().isEmpty();
    refreshAction.setEnabled(tabOk);
    closeAction.setEnabled(tabOk);
  }

  /**
   * Rebuilds the recent files menu from the configuration, most recent first.
   */
  public final void refreshRecentFiles()
  {
    // Cleared first so repeated calls don't pile up items; one item per path, in the
    // configuration's order.
    recentMenu.removeAll();
    for (Iterator it = AppConfig.getRecentFiles().iterator(); it.hasNext(); )
    {
      recentMenu.add(new ActionMenuItem(this, (String) it.next()));
    }
    // Same rule as refresh, applied after the rebuild so the item count is current.
    recentMenu.setEnabled(!controller.isLoading() && recentMenu.getItemCount() > 0);
  }

  public final MainFrame getMainFrame()
  {
    return controller;
  }
}

/*
 * Builds the Edit menu and its toolbar buttons around shared actions, so a menu item, its button
 * and its accelerator enable and fire together. The constructor creates each action with its
 * button's icon and binds the find, copy and filter actions to their buttons. It then wraps every
 * action in a menu item with the button's hot icon and adds the items in groups.
 * updateEnabledState reads the controller, the current tab, the session manager and the
 * SearchManager singleton to switch actions on or off. It also keeps the filter toggle button and
 * the filter menu label in step with the tab.
 */
package unnamed;

import com.xtcorp.xtlnf.XtMenuItem;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class EditMenu extends ControllerMenu
{
  /**
   * Each action is shared by its menu item and, for find, copy and filter, a toolbar button, so
   * enabling or disabling the action updates both at once.
   */
  private AbstractAction findAction;

  private AbstractAction findNextAction;
  private AbstractAction findPrevAction;

  private AbstractAction copyAction;
  private AbstractAction copyFieldAction;
  private AbstractAction gotoAction;
	
  private AbstractAction markAction;
  private AbstractAction unmarkAllAction;
  private AbstractAction prevMarkAction;
  private AbstractAction nextMarkAction;
  private AbstractAction filterAction;
  private AbstractAction showFilterAction;
  
  private XtMenuItem findMenuItem;
  
  private XtMenuItem findNextMenuItem;
  private XtMenuItem findPrevMenuItem;
  
  private XtMenuItem copyMenuItem;
  private XtMenuItem copyFieldMenuItem;
  private XtMenuItem gotoMenuItem;
  
  private XtMenuItem markMenuItem;
  private XtMenuItem unmarkAllMenuItem;
  private XtMenuItem prevMarkMenuItem;
  private XtMenuItem nextMarkMenuItem;
  
  XtMenuItem filterMenuItem;
  
  /**
   * Buttons are field initializers, which run before the constructor body, so their icons are
   * ready when the actions are built from them; copyFieldButton reuses the copy icon.
   */
  public XtToolbarButton findButton = XtToolkit.createToolbarButton("find");
  
  private XtToolbarButton findNextButton = XtToolkit.createToolbarButton("find_next");
  private XtToolbarButton findPrevButton = XtToolkit.createToolbarButton("find_prev");
  
  public XtToolbarButton copyButton = XtToolkit.createToolbarButton("copy");
  public XtToolbarButton copyFieldButton = XtToolkit.createToolbarButton("copy");
  public XtToolbarButton gotoButton = XtToolkit.createToolbarButton("goto");
	
  public XtToolbarButton markButton = XtToolkit.createToolbarButton("mark_on_off");
  private XtToolbarButton unmarkAllButton = XtToolkit.createToolbarButton("unmark_all");
  private XtToolbarButton prevMarkButton = XtToolkit.createToolbarButton("prev_mark");
  private XtToolbarButton nextMarkButton = XtToolkit.createToolbarButton("next_mark");
  
  /**
   * Created in the constructor; it must exist before filterAction and showFilterAction read its
   * icon.
   */
  protected XtToolbarToggleButton filterToggleButton = null;

  boolean updatingFilter = true;
  
  String showFilterText = "Show filtering bar";
  String hideFilterText = "Hide filtering bar";
  
  public EditMenu(MainFrame controller)
  {
    super("Edit", KeyEvent.VK_E, controller);
    
    filterToggleButton = XtToolkit.createToolbarToggleButton("filter");
		
    findAction = new ConfigAction(this, "Find...", findButton.getIcon());
    findNextAction = new FindNextAction(this, "Find next", findNextButton.getIcon());
    findPrevAction = new ApplyAction(this, "Find previous", findPrevButton.getIcon());
    
    copyAction = new CopyEntriesAction(this, "Copy", copyButton.getIcon());
    copyFieldAction = new CopyFieldAction(this, "Copy this field", copyFieldButton.getIcon());
    markAction = new ToolbarAction(this, "Mark/unmark this entry", markButton.getIcon());
    unmarkAllAction = new UnmarkAllAction(this, "Unmark all entries", unmarkAllButton.getIcon());
    nextMarkAction = new NextMarkAction(this, "Go to next mark", nextMarkButton.getIcon());
    prevMarkAction = new PrevMarkAction(this, "Go to previous mark", prevMarkButton.getIcon());
    gotoAction = new OwnerListAction(this, "Go to entry...", gotoButton.getIcon());

    filterAction = new ApplyFilterAction(this, "Filter entries", filterToggleButton.getIcon());
    // Starts with the "show" label; updateFilterMenuText swaps it to the "hide" text once the toggle button
    // is selected.
    showFilterAction = new ClickDelegateAction(this, showFilterText, filterToggleButton.getIcon());
    
    // Only the find, copy and filter buttons get an action here, and each tooltip is copied from
    // its action's name.
    findButton.setAction(findAction);
    findButton.setToolTipText((String)findAction.getValue(Action.NAME));
    
    copyButton.setAction(copyAction);
    copyButton.setToolTipText((String)copyAction.getValue(Action.NAME));
    
    filterToggleButton.setAction(filterAction);
    filterToggleButton.setToolTipText((String)filterAction.getValue(Action.NAME));
    
    // Menu items are built on the same action objects as the buttons, paired with each button's
    // hot icon rather than its normal one.
    findMenuItem = new XtMenuItem(findAction, KeyEvent.VK_F, findButton.getHotIcon());
    findNextMenuItem = new XtMenuItem(findNextAction, findNextButton.getHotIcon());
    findPrevMenuItem = new XtMenuItem(findPrevAction, findPrevButton.getHotIcon());
    
    copyMenuItem = new XtMenuItem(copyAction, KeyEvent.VK_C, copyButton.getHotIcon());
    copyFieldMenuItem = new XtMenuItem(copyFieldAction, copyFieldButton.getHotIcon());
    markMenuItem = new XtMenuItem(markAction, markButton.getHotIcon());
    unmarkAllMenuItem = new XtMenuItem(unmarkAllAction, unmarkAllButton.getHotIcon());
    nextMarkMenuItem = new XtMenuItem(nextMarkAction, nextMarkButton.getHotIcon());
    prevMarkMenuItem = new XtMenuItem(prevMarkAction, prevMarkButton.getHotIcon());
    gotoMenuItem = new XtMenuItem(gotoAction, KeyEvent.VK_G, gotoButton.getHotIcon());
    filterMenuItem = new XtMenuItem(showFilterAction, filterToggleButton.getHotIcon());
    
    // The mark keys share F2: Ctrl+F2 marks or unmarks, F2 alone goes to the next mark and
    // Shift+F2 to the previous one. Ctrl+F opens find and Ctrl+Shift+F the filter item, so the two
    // do not clash.
    findMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK));
    findNextMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_DOWN_MASK));
    findPrevMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_DOWN_MASK));
    copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
    markMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.CTRL_DOWN_MASK));
    nextMarkMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    prevMarkMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.SHIFT_DOWN_MASK));
    gotoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK));
    filterMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK));
    
    // Items are added in groups split by separators: copy, find, marks, filter, then go to.
    add(copyMenuItem);
    add(copyFieldMenuItem);
    addSeparator();
    add(findMenuItem);
    add(findNextMenuItem);
    add(findPrevMenuItem);
    addSeparator();
    add(markMenuItem);
    add(unmarkAllMenuItem);
    add(nextMarkMenuItem);
    add(prevMarkMenuItem);
    addSeparator();
    add(filterMenuItem);
    addSeparator();
    add(gotoMenuItem);
  }

  /**
   * Every populate runs the full refresh, not the selection-only one.
   */
  @Override
  public final void populate()
  {
    updateEnabledState(false);
  }

  /**
   * With filterOnly true, only the copy, copy field and mark actions, which depend on the
   * selection, are refreshed. With false it also refreshes search, mark navigation, filter and go
   * to, and resyncs the filter toggle.
   */
  public final void updateEnabledState(boolean filterOnly)
  {
    // Every action set here needs an open file that is not loading; e.g. while a file loads, each
    // of them is turned off whatever the selection.
    boolean fileReady = controller.hasFile() && !controller.isLoading();
    // Selection-bound actions also need at least one selected entry, so a count of 0 disables
    // copy, copy field and mark.
    boolean selectedReady = fileReady && controller.getSelectedCount() > 0;
    
    copyAction.setEnabled(selectedReady);
    copyFieldAction.setEnabled(selectedReady);
    markAction.setEnabled(selectedReady);
    
    if (filterOnly == false)
    {
      EntryNavigator manager = controller.getSessionManager();
      SearchManager stateManager = SearchManager.getInstance();
      
      // Find, filter and go to also require the current tab not to be closed; next/previous and
      // unmark only need fileReady plus their own check.
      boolean active = !controller.getCurrentTab().closed;
      boolean ready = fileReady && active;

      findAction.setEnabled(ready);
      filterAction.setEnabled(ready);
      showFilterAction.setEnabled(ready);
      
      // Next and previous search results come from the SearchManager singleton, while next and
      // previous marks come from the controller's session manager.
      findNextAction.setEnabled(fileReady && stateManager.hasNextResult());
      findPrevAction.setEnabled(fileReady && stateManager.hasPreviousResult());
      // Unmark all is enabled only while the current tab's searchState holds at least one entry.
      unmarkAllAction.setEnabled(fileReady && !controller.getCurrentTab().searchState.getEntries().isEmpty());
      nextMarkAction.setEnabled(fileReady && manager.hasNextEntry());
      prevMarkAction.setEnabled(fileReady && manager.hasPreviousEntry());
      
      gotoAction.setEnabled(ready);
      
      // The flag is restored to true after setSelected, so only this call runs with it cleared.
      // setSelected fires no action, so the menu item is relabelled here.
      updatingFilter = false;
      // The toggle button is matched to the dirty flag of whichever tab is current at each
      // refresh.
      filterToggleButton.setSelected(controller.getCurrentTab().dirty);
      updatingFilter = true;
      updateFilterMenuText(this);
    }
  }

  public final AbstractAction getCopyAction()
  {
    return copyAction;
  }
  
  public final AbstractAction getCopyFieldAction()
  {
    return copyFieldAction;
  }
  
  public final AbstractAction getNextMarkAction()
  {
    return nextMarkAction;
  }

  public final AbstractAction getPrevMarkAction()
  {
    return prevMarkAction;
  }
  
  public final AbstractAction getMarkAction()
  {
    return markAction;
  }
  
  public final AbstractAction getFindNextAction()
  {
    return findNextAction;
  }

  public final AbstractAction getFindPrevAction()
  {
    return findPrevAction;
  }

  // Sets the filter menu item label according to the toggle button state
  static void updateFilterMenuText(EditMenu menu)
  {
    menu.filterMenuItem.setText(menu.filterToggleButton.isSelected() ? menu.hideFilterText : menu.showFilterText);
  }
}

/*
 * Help menu of the main frame with three entries: update check, first-use tips and about. Each
 * action takes its icon from a toolbar button and is then set on that button, so menu item and
 * button run the same action; the menu items show the button's hot icon.
 */
package unnamed;

import com.xtcorp.xtlnf.XtMenuItem;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.AbstractAction;

public final class HelpMenu extends ControllerMenu
{
  private AbstractAction aboutAction;
  private AbstractAction tipsAction;
  private AbstractAction updateAction;
  private XtMenuItem aboutItem;
  private XtMenuItem tipsItem;
  private XtMenuItem updateItem;
  private XtToolbarButton aboutButton = XtToolkit.createToolbarButton("about");
  private XtToolbarButton tipsButton = XtToolkit.createToolbarButton("info");
  private XtToolbarButton updateButton = XtToolkit.createToolbarButton("check_update");

  public HelpMenu(MainFrame owner)
  {
    super("Help", 72, owner);
    this.aboutAction = new OpenAction(this, "About...", this.aboutButton.getIcon());
    this.tipsAction = new FirstUseTipsAction(this, "First use tips...", this.tipsButton.getIcon());
    this.updateAction = new DeferredAction(this, "Check for updates", this.updateButton.getIcon());
    this.aboutButton.setAction(this.aboutAction);
    this.tipsButton.setAction(this.tipsAction);
    this.updateButton.setAction(this.updateAction);
    this.aboutItem = new XtMenuItem(this.aboutAction, 'A', this.aboutButton.getHotIcon());
    this.tipsItem = new XtMenuItem(this.tipsAction, 't', this.tipsButton.getHotIcon());
    this.updateItem = new XtMenuItem(this.updateAction, 'C', this.updateButton.getHotIcon());
    // Menu order is update check, separator, tips, about, which differs from creation order.
    this.add(this.updateItem);
    this.addSeparator();
    this.add(this.tipsItem);
    this.add(this.aboutItem);
  }

  /**
   * Empty: all items are added once in the constructor.
   */
  public final void populate()
  {
  }
}

/*
 * Context menu for a tree owner, built once in the constructor and then shown or hidden item by
 * item through updateVisibility. Each entry pairs an action, labelled by toHtmlLabel with an
 * optional gray shortcut hint, with a toolbar button from XtToolkit that supplies the action's
 * icon and the item's hot icon. The actions receive this menu, and the static getSelectedNode
 * reads the owner's first selected row back through the treePanel field.
 */
package unnamed;

import com.xtcorp.xtlnf.XtMenuItem;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

public final class TreePopupMenu extends EscapeClosingPopupMenu
{
  ComponentRoot treePanel = null;
  public XtToolbarButton hidePackButton;
  private XtToolbarButton showExceptChildrenButton;
  public XtToolbarButton hideClassButton;
  public XtToolbarButton hideOtherPacksButton;
  public XtToolbarButton hideOtherClassesButton;
  public XtToolbarButton hidePackAndChildrenButton;
  public XtToolbarButton showPackAndChildrenButton;
  private XtToolbarButton expandAllButton;
  private XtToolbarButton collapseAllButton;
  private XtToolbarButton firstEntryButton;
  private XtMenuItem hidePackExceptChildrenItem;
  private XtMenuItem showExceptChildrenItem;
  private XtMenuItem showOnlyPackageItem;
  private XtMenuItem hideOtherClassesItem;
  private XtMenuItem showPackAndChildrenItem;
  private XtMenuItem expandAllItem;
  private XtMenuItem collapseAllItem;
  private XtMenuItem firstEntryItem;
  private JPopupMenu.Separator separatorA = null;
  private JPopupMenu.Separator separatorB = null;

  public TreePopupMenu(ComponentRoot owner)
  {
    // Assigned first, because the first-entry button below is fetched through the owner's main
    // frame.
    this.treePanel = owner;
    this.hidePackButton = XtToolkit.createToolbarButton("hide_pack");
    this.showExceptChildrenButton = XtToolkit.createToolbarButton("show_pack_except_children");
    this.hidePackAndChildrenButton = XtToolkit.createToolbarButton("hide_pack_and_children");
    this.showPackAndChildrenButton = XtToolkit.createToolbarButton("show_pack_and_children");
    this.hideOtherPacksButton = XtToolkit.createToolbarButton("hide_other_packs");
    this.hideOtherClassesButton = XtToolkit.createToolbarButton("hide_other_classes");
    this.hideClassButton = XtToolkit.createToolbarButton("hide_class");
    this.expandAllButton = XtToolkit.createToolbarButton("expand_all");
    this.collapseAllButton = XtToolkit.createToolbarButton("collapse_all");
    // The first-entry item borrows the Edit menu's go-to button, so it shows the same icons as
    // "Go to entry...".
    this.firstEntryButton = this.treePanel.getMainFrame().getEditMenu().gotoButton;
    // The keystroke strings only change the label text.
    ShowEntryAction expandAction = new ShowEntryAction(this, toHtmlLabel("Expand all", "Shift"), this.expandAllButton.getIcon());
    SelectedItemAction collapseAction = new SelectedItemAction(this, toHtmlLabel("Collapse all", "Shift"), this.collapseAllButton.getIcon());
    OpenSelectedAction hidePackExcepAction = new OpenSelectedAction(this, toHtmlLabel("Hide package except children", "Ctrl"), this.hidePackButton.getIcon());
    ShowSelectedAction showExcepAction = new ShowSelectedAction(this, toHtmlLabel("Show package except children", "Ctrl"), this.showExceptChildrenButton.getIcon());
    EntryAction showOnlyPackageAction = new EntryAction(this, toHtmlLabel("Show only package", "Ctrl+Shift"), this.hideOtherPacksButton.getIcon());
    // A null keystroke gives a label with no hint.
    ShowOnlyPackageAndChildrenAction showPackageAndChildrenAction = new ShowOnlyPackageAndChildrenAction(this, toHtmlLabel("Show only package and children", null), this.showPackAndChildrenButton.getIcon());
    OpenLogAction hideOtherClassesAction = new OpenLogAction(this, toHtmlLabel("Hide other classes", "Ctrl+Shift"), this.hideOtherClassesButton.getIcon());
    ExecuteAlertAction firstEntryAction = new ExecuteAlertAction(this, toHtmlLabel("Go to first entry", null), this.firstEntryButton.getIcon());
    this.hidePackExceptChildrenItem = new XtMenuItem(hidePackExcepAction, this.hidePackButton.getHotIcon());
    this.showExceptChildrenItem = new XtMenuItem(showExcepAction, this.showExceptChildrenButton.getHotIcon());
    this.showOnlyPackageItem = new XtMenuItem(showOnlyPackageAction, this.hideOtherPacksButton.getHotIcon());
    this.hideOtherClassesItem = new XtMenuItem(hideOtherClassesAction, this.hideOtherClassesButton.getHotIcon());
    this.showPackAndChildrenItem = new XtMenuItem(showPackageAndChildrenAction, this.showPackAndChildrenButton.getHotIcon());
    this.expandAllItem = new XtMenuItem(expandAction, this.expandAllButton.getHotIcon());
    this.collapseAllItem = new XtMenuItem(collapseAction, this.collapseAllButton.getHotIcon());
    this.firstEntryItem = new XtMenuItem(firstEntryAction, this.firstEntryButton.getHotIcon());
    this.separatorA = new JPopupMenu.Separator();
    this.separatorB = new JPopupMenu.Separator();
    // Adding order sets the on-screen order; updateVisibility never touches separatorB or the
    // first-entry item, so they stay shown.
    add(this.showOnlyPackageItem);
    add(this.showPackAndChildrenItem);
    add(this.hidePackExceptChildrenItem);
    add(this.showExceptChildrenItem);
    add(this.hideOtherClassesItem);
    add(this.separatorA);
    add(this.expandAllItem);
    add(this.collapseAllItem);
    add(this.separatorB);
    add(this.firstEntryItem);
  }

  /**
   * Wraps the label in HTML so Swing renders the hint in small gray italics after four
   * non-breaking spaces; ("Expand all", "Shift") yields the label, the spaces and (Shift) inside
   * the FONT tag, while ("Go to first entry", null) yields <HTML>Go to first entry</HTML>.
   */
  private static String toHtmlLabel(String label, String keystroke)
  {
    String key = "";
    if (keystroke != null)
    {
      key = "&nbsp;&nbsp;&nbsp;&nbsp;<FONT color=\"#808080\" size=\"-2\"><I>(" + keystroke + ")</I></FONT>";
    }

    return "<HTML>" + label + key + "</HTML>";
  }

  /**
   * With topLevel true only hideOtherClasses shows among these items; otherwise the two show-only
   * items appear, exactly one except-children item appears by nested, and expand, collapse and
   * separatorA appear together only when allExpanded is false. Example: (false, true, true) shows
   * show only package, show package and children, and hide package except children.
   */
  public final void updateVisibility(boolean topLevel, boolean nested, boolean allExpanded)
  {
    this.showOnlyPackageItem.setVisible(!topLevel);
    this.showPackAndChildrenItem.setVisible(!topLevel);
    this.hidePackExceptChildrenItem.setVisible(!topLevel && nested);
    this.showExceptChildrenItem.setVisible(!topLevel && !nested);
    this.expandAllItem.setVisible(!topLevel && !allExpanded);
    this.collapseAllItem.setVisible(!topLevel && !allExpanded);
    this.separatorA.setVisible(!topLevel && !allExpanded);
    this.hideOtherClassesItem.setVisible(topLevel);
  }

  // Returns the node of the first selected row of the tree, or null if that row has no path
  static com.tortaria.logmx.business.LevelTreeNode getSelectedNode(TreePopupMenu menu)
  {
    // Indexes element 0 directly, so a row must be selected before calling; with several rows
    // selected only the first counts.
    int row = menu.treePanel.getSelectionRows()[0];
    TreePath path = menu.treePanel.getPathForRow(row);
    if (path != null)
    {
      // Casts without a check, so the tree's nodes must be LevelTreeNode instances.
      return (com.tortaria.logmx.business.LevelTreeNode)path.getLastPathComponent();
    }

    return null;
  }
}

/*
 * Context menu for the log entries table. It is built from the edit menu's copy, copy-field and
 * mark actions plus six class and package filter actions, and the filter actions reuse the icons
 * of the class tree's popup menu buttons. updateActionStates enables the package actions only for
 * a single selected entry, and the class actions also only when classes are shown.
 * getSelectedClassNode and getSelectedPackageNode map the first selected row's emitter to a node
 * of the log table's tree, giving null when no row is selected.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelTreeNode;
import com.tortaria.logmx.business.LogEntry;
import com.xtcorp.xtlnf.XtMenuItem;

import javax.swing.Action;

public final class MainPopupMenu
      extends EscapeClosingPopupMenu
{
   LogEntriesTable    table       = null;
   MainFrame    frame       = null;
   /**
    * The six filter actions are kept as fields so updateActionStates can enable or disable them
    * after construction; the menu items below are built on these same instances.
    */
   Action       hideClassAction;
   Action       hideOtherClassesAction;
   Action       hidePackageExceptChildrenAction;
   Action       hidePackageAndChildrenAction;
   Action       showPackageAndChildrenAction;
   Action       showOnlyPackageAction;
   
   public MainPopupMenu(LogEntriesTable table)
   {
      this.table = table;
      
      // The frame singleton supplies the edit menu, the log table and the selection count read
      // later by updateActionStates.
      frame = MainFrame.getInstance();

      EditMenu  editMenu            = frame.getEditMenu();
      // Copy, copy-field and mark reuse the edit menu's own action objects, so these items share
      // their enabled state and behaviour with the edit menu; only the hot icons come from its
      // buttons.
      XtMenuItem  copyItem              = new XtMenuItem(editMenu.getCopyAction(), editMenu.copyButton.getHotIcon());
      XtMenuItem  copyFieldItem         = new XtMenuItem(editMenu.getCopyFieldAction(), editMenu.copyFieldButton.getHotIcon());
      XtMenuItem  markItem              = new XtMenuItem(editMenu.getMarkAction(), editMenu.markButton.getHotIcon());      

      ComponentRoot         logTable                = frame.getLogTable();
      TreePopupMenu         classPopupMenu          = logTable.getPopupMenu();
      
      addPopupMenuListener(new MainPopupMenuVisibilityListener(this));

      // Each filter action gets this menu and the log table, and takes its icon from the matching
      // button of the class tree's popup menu so both menus show the same images.
      hidePackageExceptChildrenAction = new HidePackageExceptChildrenAction(this, "Hide this package except children", classPopupMenu.hidePackButton.getIcon(), logTable);
      hideClassAction                 = new HideClassAction(this, "Hide this class", classPopupMenu.hideClassButton.getIcon(), logTable);      
      hideOtherClassesAction          = new PreviousEntryAction(this, "Hide other classes", classPopupMenu.hideOtherClassesButton.getIcon(), logTable);
      showOnlyPackageAction           = new ShowOnlyPackageAction(this, "Show only package", classPopupMenu.hideOtherPacksButton.getIcon(), logTable);
      hidePackageAndChildrenAction    = new SelectEntryAction(this, "Hide this package and children", classPopupMenu.hidePackAndChildrenButton.getIcon(), logTable);
      showPackageAndChildrenAction    = new NextEntryAction(this, "Show this package and children", classPopupMenu.showPackAndChildrenButton.getIcon(), logTable);
      
      // The menu items use the hot icon variant of those same tree popup buttons.
      XtMenuItem hidePackageExceptChildrenItem = new XtMenuItem(hidePackageExceptChildrenAction, classPopupMenu.hidePackButton.getHotIcon());
      XtMenuItem hideClassItem                 = new XtMenuItem(hideClassAction              , classPopupMenu.hideClassButton.getHotIcon());
      XtMenuItem showOnlyPackageItem           = new XtMenuItem(showOnlyPackageAction        , classPopupMenu.hideOtherPacksButton.getHotIcon());
      XtMenuItem hideOtherClassesItem          = new XtMenuItem(hideOtherClassesAction       , classPopupMenu.hideOtherClassesButton.getHotIcon());
      XtMenuItem hidePackageAndChildrenItem    = new XtMenuItem(hidePackageAndChildrenAction , classPopupMenu.hidePackAndChildrenButton.getHotIcon());
      XtMenuItem showPackageAndChildrenItem    = new XtMenuItem(showPackageAndChildrenAction , classPopupMenu.showPackAndChildrenButton.getHotIcon());
      
      // Separators split the items into four groups: copying, class filters, package filters, then
      // marking.
      add(copyItem);
      add(copyFieldItem);
      addSeparator();
      add(hideClassItem);
      add(hideOtherClassesItem);
      addSeparator();
      add(hidePackageExceptChildrenItem);
      add(showOnlyPackageItem);
      add(hidePackageAndChildrenItem);
      add(showPackageAndChildrenItem);
      addSeparator();
      add(markItem);
   }

   static void updateActionStates(MainPopupMenu menu)
   {
      // Exactly one selected entry is required; with 0 or 3 entries selected, all six filter
      // actions are disabled.
      boolean singleSelection = menu.frame.getSelectedCount() == 1;

      menu.hidePackageExceptChildrenAction.setEnabled(singleSelection);
      menu.showOnlyPackageAction.setEnabled(singleSelection);
      menu.hidePackageAndChildrenAction.setEnabled(singleSelection);
      menu.showPackageAndChildrenAction.setEnabled(singleSelection);

      // Class actions also need the classes shown in the tree.
      boolean classActionsEnabled = singleSelection && AppConfig.showClasses;

      menu.hideClassAction.setEnabled(classActionsEnabled);
      menu.hideOtherClassesAction.setEnabled(classActionsEnabled);
   }

   static LevelTreeNode getSelectedClassNode(MainPopupMenu menu)
   {
      int[] selectedRows;

      // An empty selection returns null before any row is read, so callers must handle a missing
      // node.
      if ((selectedRows = menu.table.getSelectedRows()).length == 0)
         return null;

      // Column -1 gives the whole entry of the row
      LogEntry entry = (LogEntry)menu.table.getValueAt(selectedRows[0], -1);

      // Only the first selected row is used; its emitter is looked up as a class node in the log
      // table's tree.
      return menu.frame.getLogTable().findClassNode(entry.getEmitter());
   }

   static LevelTreeNode getSelectedPackageNode(MainPopupMenu menu)
   {
      int[] selectedRows;

      if ((selectedRows = menu.table.getSelectedRows()).length == 0)
         return null;

      // Column -1 gives the whole entry of the row
      LogEntry entry = (LogEntry)menu.table.getValueAt(selectedRows[0], -1);

      // Same lookup as getSelectedClassNode, but the first row's emitter is resolved to its
      // package node.
      return menu.frame.getLogTable().findPackageNode(entry.getEmitter());
   }
}

/*
 * Builds a popup menu of four check box items (errors, warnings, search results, marked entries),
 * each bound to its own toggle action that gets this menu and the marker bar. The items are
 * package-visible fields, so code in the package can read each item's state.
 */
package unnamed;

import javax.swing.JCheckBoxMenuItem;

public final class FilterMenu
  extends EscapeClosingPopupMenu
{
  JCheckBoxMenuItem errorsItem;
  JCheckBoxMenuItem warningsItem;
  JCheckBoxMenuItem searchItem;
  JCheckBoxMenuItem markedItem;
  final EntryMarkerBar owner;
  
  
  public FilterMenu( EntryMarkerBar paramFilterOwner )
  {
    this.owner = paramFilterOwner;
    ToggleRepaintAction localToggleRepaintAction1 = new ToggleRepaintAction( this, "Errors", paramFilterOwner );
    SelectionToggleAction localToggleWarningsAction = new SelectionToggleAction( this, "Warnings", paramFilterOwner );
    SearchResultsToggleAction localToggleRepaintAction2 = new SearchResultsToggleAction( this, "Search results", paramFilterOwner );
    MarkedEntriesToggleAction localToggleMarkedAction = new MarkedEntriesToggleAction( this, "Marked entries", paramFilterOwner );
    this.errorsItem = new JCheckBoxMenuItem( localToggleRepaintAction1 );
    this.warningsItem = new JCheckBoxMenuItem( localToggleWarningsAction );
    this.searchItem = new JCheckBoxMenuItem( localToggleRepaintAction2 );
    this.markedItem = new JCheckBoxMenuItem( localToggleMarkedAction );
    // All four start checked; the order of the add calls sets their order in the menu.
    this.errorsItem.setSelected( true );
    this.warningsItem.setSelected( true );
    this.searchItem.setSelected( true );
    this.markedItem.setSelected( true );
    add( this.errorsItem );
    add( this.warningsItem );
    add( this.searchItem );
    add( this.markedItem );
  }
}

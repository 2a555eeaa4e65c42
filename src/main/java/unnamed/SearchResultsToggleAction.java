package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action that toggles the search option and repaints. */
final class SearchResultsToggleAction extends AbstractAction {
    private FilterMenu menu;

    /** Constructor.
     * @param menu Owner menu.
     * @param title Title for label.
     * @param toggler Unused context.
     */
    SearchResultsToggleAction (FilterMenu menu, String title, EntryMarkerBar toggler) {
        // The toggler argument is not stored, and the owner is reached through the menu.
        super (title);
        this.menu = menu;
    }

    /** Toggle repaint.
     * @param e Event. */
    public final void actionPerformed (ActionEvent e) {
        // get mode from box
        menu.owner.showFound =
            menu.searchItem.isSelected ();
        // Repaints after the flag is set, so the owner draws with the new mode.
        menu.owner.repaint ();
    }

}

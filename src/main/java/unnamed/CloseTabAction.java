package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the tab the tab menu was opened on.
 */
final class CloseTabAction extends AbstractAction {

    private TabPopupMenu owner;

    /**
     * The tabs argument is not kept; the tab list is reached through the menu's owner.
     */
    CloseTabAction(TabPopupMenu owner, String name, FileListTabs tabs) {
        super(name);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // Uses the tabIndex stored in the menu, which must be set before the menu is shown.
        this.owner.owner.closeTabAt(this.owner.tabIndex);
    }
}

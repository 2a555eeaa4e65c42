/*
 * Action whose every invocation asks the owning menu's controller to copy the selected cells; the
 * title and icon only dress the menu item.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** Copy field menu action. */
final class CopyFieldAction extends AbstractAction {
    private EditMenu menu;

    CopyFieldAction (EditMenu menu, String title, Icon icon) {
        super (title, icon);
        this.menu = menu;
    }

    /** Copies the selected field. */
    public final void actionPerformed (ActionEvent e) {
        // The menu is kept only as a route to its controller.
        menu.controller.copySelectedCells ();
    }

}

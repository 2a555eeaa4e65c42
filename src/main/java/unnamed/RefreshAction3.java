package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** Refresh menu action. */
final class RefreshAction3 extends AbstractAction {
    private EditMenu menu;

    RefreshAction3 (EditMenu menu, String title, Icon icon) {
        super (title, icon);
        this.menu = menu;
    }

    /** Refreshes the owner view. */
    public final void actionPerformed (ActionEvent e) {
        // Runs on every trigger; it does not check whether anything has changed.
        menu.owner.refresh ();
    }

}

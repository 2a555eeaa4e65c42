package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** Find menu action. */
final class ConfigAction extends AbstractAction {
    /** Constructor. */
    ConfigAction (EditMenu menu, String title, Icon icon) {
        super (title, icon);
    }

    /** Shows the search dialog.
     * @param e Event. */
    public final void actionPerformed (ActionEvent e) {
        SearchManager.getInstance ().showSearchDialog ();
    }

}

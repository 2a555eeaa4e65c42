package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** Configure menu action. */
final class ConfigAction extends AbstractAction {
    /** Constructor. */
    ConfigAction (EditMenu menu, String title, Icon icon) {
        super (title, icon);
    }

    /** Saves the configuration.
     * @param e Event. */
    public final void actionPerformed (ActionEvent e) {
        // Saves the whole stored configuration at once.
        ConfigStore.getInstance ().save ();
    }

}

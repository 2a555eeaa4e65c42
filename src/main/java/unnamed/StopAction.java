package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** Toolbar action. */
final class StopAction extends AbstractAction {
    private ToolbarHolder holder;

    /** Constructor.
     * @param name Long description.
     * @param icon Medium icon.
     */
    StopAction (ToolbarHolder holder, String name, Icon icon) {
        super (name, icon);
        this.holder = holder;
    }

    /** Shows the statistics of the current file. */
    public final void actionPerformed (ActionEvent e) {
        holder.controller.getSessionManager ().showSearchPanel ();
    }

}

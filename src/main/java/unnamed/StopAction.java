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

    /** Stops the owner's controller. */
    public final void actionPerformed (ActionEvent e) {
        // Stops the controller of the toolbar owner.
        holder.owner.getController ().stop ();
    }

}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** Toolbar action passing the current file context to the opener. */
final class CorrelateAction extends AbstractAction {

    private ToolbarHolder holder;

    /** Constructor.
     * @param name Long description.
     * @param icon Medium icon.
     */
    CorrelateAction (ToolbarHolder holder, String name, Icon icon) {
        super (name, icon);
        // The controller and its current tab are read at trigger time, so the action follows tab
        // switches without being rebuilt.
        this.holder = holder;
    }

    /** Triggers the data input step. */
    public final void actionPerformed (ActionEvent event) {
        // Opens using the controller's current file context.
        FileOpener.open (holder.controller.getCurrentTab ());
    }

}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/** Menu action that runs its task later on the event thread. */
final class DeferredAction extends AbstractAction {
    /** Constructor. */
    DeferredAction (HelpMenu menu, String title, Icon icon) {
        super (title, icon);
    }

    /** On click, schedules the task on the event thread. */
    public final void actionPerformed (ActionEvent e) {
        // The checker is started in a later turn of the event loop, not inside the menu event.
        SwingUtilities.invokeLater (new NewVersionCheckerStarter (this));
    }

}

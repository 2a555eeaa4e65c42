/*
 * Cancel action for the level redirection dialog: it sets the dialog's cancelled flag before
 * disposing it, so later reads of the flag see a cancellation.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LevelRedirectionCancelAction extends AbstractAction {
    private LevelRedirectionDialog dialog;

    LevelRedirectionCancelAction (LevelRedirectionDialog dialog, String title) {
        super (title);
        this.dialog = dialog;
    }

    public final void actionPerformed (ActionEvent e) {
        dialog.cancelled = true;
        dialog.dispose ();
    }

}

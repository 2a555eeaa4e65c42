package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ConfirmAction extends AbstractAction {
    private AlertSelectionDialog dialog;

    /** Constructor.
     * @param name Button caption.
     */
    ConfirmAction (AlertSelectionDialog dialog, String name) {
        super (name);
        this.dialog = dialog;
    }

    /** Closes the dialog. */
    public final void actionPerformed (ActionEvent e) {
        // true means cancelled (Cancel button).
        dialog.closeDialog (true);
    }

}

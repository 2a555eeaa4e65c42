/*
 * Cancel action for the open dialog; passing false skips the selection check, clears the accepted
 * flag and hides the dialog, so showDialog returns null.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenFileCancelAction extends AbstractAction {
    private OpenFileDialog dialog;

    OpenFileCancelAction (OpenFileDialog dialog, String title) {
        super (title);
        this.dialog = dialog;
    }

    public final void actionPerformed (ActionEvent e) {
        dialog.closeDialog (false);
    }

}

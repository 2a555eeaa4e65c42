package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Sets the dialog's flag to true; it never clears it.
 */
final class SetFlagAction extends AbstractAction {

    private ModalDialog owner = null;


    SetFlagAction(ModalDialog owner) {

        this.owner = owner;
    }// SetFlagAction


    //
    // Do-it method
    //
    public final void actionPerformed(ActionEvent ae) {

        ModalDialog.setFlag(owner, true);
    }// actionPerformed
}// SetFlagAction

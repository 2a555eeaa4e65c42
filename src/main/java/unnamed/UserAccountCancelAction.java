/*
 * Cancel action for a DialogWindow. It clears the accepted flag before disposing the window, so
 * code that reads accepted after the dialog closes sees a cancel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UserAccountCancelAction extends AbstractAction {

    private DialogWindow dialog = null;


    UserAccountCancelAction(DialogWindow dialog_, String buttonName) {

        super(buttonName);
        dialog = dialog_;
    }// UserAccountCancelAction


    //
    // Do-it method
    //
    public final void actionPerformed(ActionEvent ae) {

        dialog.accepted = false;
        dialog.dispose();
    }// actionPerformed
}// UserAccountCancelAction

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancels the editor: closes it with the cancelled flag set.
 */
final class MailAlertCancelAction extends AbstractAction {

    private FilterEditor owner = null;


    /**
     * actionName becomes the action's Action.NAME, the text shown by buttons built from it.
     */
    MailAlertCancelAction(FilterEditor owner, String actionName) {

        super(actionName);
        this.owner = owner;
    }// MailAlertCancelAction


    public final void actionPerformed(ActionEvent ae) {

        owner.close(true);
    }// actionPerformed
}// MailAlertCancelAction

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancels the editor: closes it with the cancelled flag set.
 */
final class RunAction3 extends AbstractAction {

    private FilterEditor owner = null;


    RunAction3(FilterEditor owner, String actionName) {

        super(actionName);
        this.owner = owner;
    }// RunAction3


    public final void actionPerformed(ActionEvent ae) {

        owner.close(true);
    }// actionPerformed
}// RunAction3

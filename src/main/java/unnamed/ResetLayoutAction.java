package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Each action calls goForward on the owning toolbar's help window; the action is created with no
 * name or icon.
 */
final class ResetLayoutAction extends AbstractAction {

    private HelpToolbar owner;

    ResetLayoutAction(HelpToolbar owner) {

        super();
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        owner.helpWindow.goForward();
    }
}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs the filter in the editor, passing true each time it is invoked.
 */
final class RunAction3 extends AbstractAction {

    private FilterEditor owner = null;


    RunAction3(FilterEditor owner, String actionName) {

        super(actionName);
        this.owner = owner;
    }// RunAction3


    public final void actionPerformed(ActionEvent ae) {

        owner.run(true);
    }// actionPerformed
}// RunAction3

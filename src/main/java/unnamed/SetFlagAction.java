package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds the application item to the Windows context menu.
 */
final class SetFlagAction extends AbstractAction {

    private OptionsPanel owner = null;


    SetFlagAction(OptionsPanel owner) {

        this.owner = owner;
    }// SetFlagAction


    //
    // Do-it method
    //
    public final void actionPerformed(ActionEvent ae) {

        OptionsPanel.runContextMenuSetup(owner, true);
    }// actionPerformed
}// SetFlagAction

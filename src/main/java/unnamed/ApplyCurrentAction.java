/*
 * File-menu action that closes the tab the controller reports as current, passing getCurrentTab's
 * result straight to closeTab.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ApplyCurrentAction extends AbstractAction {

    private FileMenu owner;

    ApplyCurrentAction(FileMenu owner, String name, Icon icon) {

        super(name, icon);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        owner.controller.closeTab(owner.controller.getCurrentTab());
    }
}

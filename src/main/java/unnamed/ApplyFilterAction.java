/*
 * Copies the filter toggle button's selection into the session manager's panel visibility only
 * while the owner's updatingFilter flag is set, then refreshes the filter menu text in every case.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ApplyFilterAction extends AbstractAction {

    private EditMenu owner;

    ApplyFilterAction(EditMenu owner, String name, Icon icon) {

        super(name, icon);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        if (owner.updatingFilter) {
            owner.controller.getSessionManager().setPanelVisible(owner.filterToggleButton.isSelected());
        }
        EditMenu.updateFilterMenuText(owner);
    }
}

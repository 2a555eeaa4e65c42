package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Popup action that calls scrollLeft on the owner of its TabPopupMenu; the constructor ignores its
 * third argument.
 */
final class TabPopupMinimizeAction extends AbstractAction {

    private TabPopupMenu owner;

    TabPopupMinimizeAction(TabPopupMenu owner, String name, FileListTabs ownerController) {

        super(name);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        owner.owner.scrollLeft();
    }
}

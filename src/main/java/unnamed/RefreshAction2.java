package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction2 extends AbstractAction {

    private TabPopupMenu owner;

    RefreshAction2(TabPopupMenu owner, String name, FileListTabs ownerController) {

        super(name);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {

        owner.owner.scrollLeft();
    }
}

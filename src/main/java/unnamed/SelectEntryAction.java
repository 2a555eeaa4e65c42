package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar or menu action that selects the owner's current tree node, if one exists.
 */
final class SelectEntryAction extends AbstractAction {

    private ComponentRoot callback;
    private MainPopupMenu owner;

    /**
     * Creates a new instance of SelectEntryAction
     */
    SelectEntryAction(MainPopupMenu owner, String name, Icon icon, ComponentRoot callback) {
        super(name, icon);
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Selects the owner's current node, if any, through the callback.
     */
    public void actionPerformed(ActionEvent event) {
        LevelTreeNode node = MainPopupMenu.getSelectedPackageNode(this.owner);

        if (node != null) {
            // Hides the package and all its children.
            this.callback.setNodeChecked(node, false, true);
        }
    }
}

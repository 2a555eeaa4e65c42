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
    private TreePanel owner;

    /**
     * Creates a new instance of SelectEntryAction
     */
    SelectEntryAction(TreePanel owner, String name, Icon icon, ComponentRoot callback) {
        super(name, icon);
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Selects the owner's current node, if any, through the callback.
     */
    public void actionPerformed(ActionEvent event) {
        LevelTreeNode node = this.owner.getCurrentNode();

        if (node != null) {
            // The two flags are passed through to selectNode unchanged.
            this.callback.selectNode(node, false, true);
        }
    }
}

package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Popup menu action that shows only the class node of the selected row in its component root.
 * 
 */
final class PreviousEntryAction extends AbstractAction {
	/**
	 * Root associated to current branch.
	 */
	private ComponentRoot callback;
	/**
	 * Popup menu we are added to.
	 */
	private MainPopupMenu owner;


	/**
	 * Creates a new such action.
	 * 
	 * @param source
	 *            parent popup menu.
	 * @param title
	 *            action title.
	 * @param img
	 *            icon to be associated with this action.
	 * @param root
	 *            the root displaying the nodes.
	 */
	PreviousEntryAction(MainPopupMenu source, String title, Icon img,
			ComponentRoot root) {
		super(title, img);
		owner = source;
		callback = root;
	}


	/**
	 * {@inheritDoc}
	 */
	public final void actionPerformed(ActionEvent e) {
		// The node is the class of the selected row, not the tree selection; a null
		// result makes the action do nothing.
		LevelTreeNode node = MainPopupMenu.getSelectedClassNode(owner);
		if (node != null) {
			callback.showOnly(node, false);
		}
	}
}

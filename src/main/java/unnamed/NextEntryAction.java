package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Popup menu action that checks the selected node in its component root.
 * 
 */
final class NextEntryAction extends AbstractAction {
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
	NextEntryAction(MainPopupMenu source, String title, Icon img,
			ComponentRoot root) {
		super(title, img);
		owner = source;
		callback = root;
	}


	/**
	 * {@inheritDoc}
	 */
	public final void actionPerformed(ActionEvent e) {
		// Nothing happens when the popup has no selected node; otherwise the node is checked with
		// both flags set to true.
		LevelTreeNode node = MainPopupMenu.getSelectedPackageNode(owner);
		if (node != null) {
			callback.setNodeChecked(node, true, true);
		}
	}
}

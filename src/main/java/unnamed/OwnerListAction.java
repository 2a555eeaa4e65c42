package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Edit menu item that asks for an entry ID and goes to it through the session manager.
 * 
 */
final class OwnerListAction extends AbstractAction {
	/**
	 * Edit menu this action was added to.
	 */
	private EditMenu owner;


	/**
	 * Creates a new list action for application edit menu.
	 * 
	 * @param source
	 *            parent edit menu.
	 * @param name
	 *            name of the action as displayed within menu.
	 * @param icon
	 *            icon to be associated with the action item.
	 */
	OwnerListAction(EditMenu source, String name, Icon icon) {
		super(name, icon);
		owner = source;
	}


	public final void actionPerformed(ActionEvent e) {
		// The session manager is looked up through the edit menu's main frame on each call, so the
		// frame must be set before the action fires.
		owner.controller.getSessionManager().goToEntryId();
	}
}

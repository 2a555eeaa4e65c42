package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that delegates to the session manager of the main frame.
 * 
 */
final class OwnerPerformAction extends AbstractAction {
	/**
	 * Toolbar holding this action.
	 */
	private ToolbarHolder owner;


	/**
	 * Create a new toolbar action.
	 * 
	 * @param buttons
	 *            the toolbar owning this action.
	 * @param title
	 *            action title.
	 * @param pic
	 *            action icon.
	 */
	OwnerPerformAction(ToolbarHolder buttons, String title, Icon pic) {
		super(title, pic);
		owner = buttons;
	}


	public final void actionPerformed(ActionEvent e) {
		// The event is ignored; the session manager is fetched from the main frame each time the
		// action fires.
		owner.controller.getSessionManager().showFilterPanel();
	}
}

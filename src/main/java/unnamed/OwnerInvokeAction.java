package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the main frame of its toolbar to reset settings.
 * 
 */
final class OwnerInvokeAction extends AbstractAction {
	/**
	 * Toolbar owning this action.
	 */
	private ToolbarHolder owner;


	/**
	 * Create a new reset action.
	 * 
	 * @param menu
	 *            toolbar owning the new action.
	 * @param text
	 *            action name as it will get displayed.
	 * @param icon
	 *            icon associated to the new action.
	 */
	OwnerInvokeAction(ToolbarHolder menu, String text, Icon icon) {
		super(text, icon);
		owner = menu;
	}


	public final void actionPerformed(ActionEvent e) {
		// The event is ignored; mainFrame is read when the action fires, so it must be set by
		// then.
		owner.controller.resetSettings();
	}
}

/*
 * Menu action that calls gotoNext on the controller's session manager each time it fires. The
 * caller supplies its name and icon.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ViewAction extends AbstractAction {
	private WindowMenu owner = null;

	ViewAction(WindowMenu owner, String name, Icon icon) {
		super(name, icon);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Selects the next file tab.
		this.owner.controller.getSessionManager().gotoNext();
	}
}

/*
 * Menu action that reloads whichever view the owner menu's frame reports as active when the action
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ReloadActiveViewAction extends AbstractAction {
	private EditMenu owner = null;

	ReloadActiveViewAction(EditMenu owner, String name, Icon icon) {
		super(name, icon);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.frame.getActiveView().reload();
	}
}

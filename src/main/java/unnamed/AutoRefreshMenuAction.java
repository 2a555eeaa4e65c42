/*
 * Menu action that clicks the owner's auto-refresh toolbar button, going through
 * ButtonClickRunnable.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

final class AutoRefreshMenuAction extends AbstractAction {
	final ToolbarHolder owner;

	AutoRefreshMenuAction(ToolbarHolder owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// The click is posted to the event queue, so it runs after the current menu event has been
		// handled.
		SwingUtilities.invokeLater(new ButtonClickRunnable(this));
	}
}

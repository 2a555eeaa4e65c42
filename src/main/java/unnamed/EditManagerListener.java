/*
 * Button listener that opens the owner managers panel's new-manager dialog and does not look at
 * the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditManagerListener implements ActionListener {
	private ManagersPanel owner = null;

	EditManagerListener(ManagersPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.showNewManagerDialog();
	}
}

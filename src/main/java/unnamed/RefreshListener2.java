package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener2 implements ActionListener {
	private ManagersPanel owner = null;

	RefreshListener2(ManagersPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Opens the new-manager dialog of the owning panel.
		this.owner.showNewManagerDialog();
	}
}

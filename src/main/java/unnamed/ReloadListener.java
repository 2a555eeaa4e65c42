package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {
	
	private WindowHolder owner = null;
	
	ReloadListener(WindowHolder owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// Calls the two WindowHolder helpers in this order, the first with true.
		WindowHolder.access$700(owner, true);
		WindowHolder.access$600(owner);
	}
}

/*
 * Reports a confirming click to the owning window holder. The flag is set before closing, so it is
 * already true when the dialog goes away.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {
	
	private WindowHolder owner = null;
	
	ReloadListener(WindowHolder owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// Confirms the prompt, then closes the dialog.
		owner.confirmed = true;
		owner.closeDialog();
	}
}

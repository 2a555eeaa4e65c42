/*
 * Clears all text in the owner alerts window's text pane whenever the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearTextListener implements ActionListener {
	private AlertsWindow owner = null;

	ClearTextListener(AlertsWindow owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.textPane.setText("");
	}
}

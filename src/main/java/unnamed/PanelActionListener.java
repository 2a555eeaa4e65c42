/*
 * Saves the current level of its level panel each time an action event fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener implements ActionListener {
	
	private LevelPanel panel;
	
	PanelActionListener(LevelPanel lp) {
		this.panel = lp;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		panel.saveLevel();
	}
}

/*
 * Flips the panel's expanded flag under Log4jPatternPanel.lock, creating its ContentFrame on first
 * use. It then fades that frame in or out to match and refreshes the toggle text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener {

	private Log4jPatternPanel panel;

	ToggleListener(Log4jPatternPanel panel){
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e){
		synchronized(Log4jPatternPanel.lock){
			panel.expanded = !panel.expanded;
			if (panel.listener == null){
				panel.listener = new ContentFrame(panel, panel.getModel(), panel.tags);
			}
			if (panel.expanded){
				panel.listener.fadeIn();
			}
			else{
				panel.listener.fadeOut();
			}
			panel.updateToggleText();
		}
	}
}

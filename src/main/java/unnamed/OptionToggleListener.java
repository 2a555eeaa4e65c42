/*
 * Copies the count button's state into the global AppConfig.entriesCount, then refreshes and
 * repaints the current tab's fileSource component and lets the toolbar update its buttons.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionToggleListener implements ActionListener {
	
	private PackagesToolbar owner;
	
	OptionToggleListener(final PackagesToolbar owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(final ActionEvent ev) {
		AppConfig.entriesCount = owner.countButton.isSelected();
		owner.packagesTree.getCurrentTab().fileSource.updateUI();
		owner.packagesTree.getCurrentTab().fileSource.repaint();
		owner.updateButtons();
	}
	
}

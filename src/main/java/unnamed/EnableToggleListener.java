/*
 * Reacts to checkbox changes on the window holder by refreshing its entries and reloading its
 * package tree.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableToggleListener implements ItemListener {
	private WindowHolder panel = null;

	EnableToggleListener(WindowHolder panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent event) {
		// ignoreJreBox is enabled only while logMxOnlyBox is unselected, and changes from other
		// sources skip this step.
		if (event.getSource() == this.panel.logMxOnlyBox) {
			this.panel.ignoreJreBox
					.setEnabled(!this.panel.logMxOnlyBox.isSelected());
		}

		this.panel.refreshEntries();
		this.panel.packageTree.reloadTree();
	}
}

/*
 * On any item state change, asks the owner filter panel to recompute its max-count choices.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class StateChangeListener implements ItemListener {
	private FilterPanel owner = null;

	StateChangeListener(FilterPanel owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent e) {
		this.owner.updateMaxCountChoices();
	}
}

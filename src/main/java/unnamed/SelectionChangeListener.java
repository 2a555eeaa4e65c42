/*
 * Forwards only finished list-selection changes to updateSelection on the table's owner, ignoring
 * events fired while the selection is still adjusting.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {
	
	private LogEntriesTable owner;
	
	SelectionChangeListener(final LogEntriesTable owner) {
		this.owner = owner;
	}
	
	public final void valueChanged(
			final ListSelectionEvent ev) {
		if (!(ev.getValueIsAdjusting())) {
			owner.owner.updateSelection();
		}
	}
	
}

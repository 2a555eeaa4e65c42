/*
 * Refreshes the columns dialog's buttons once a table selection change has settled.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler implements ListSelectionListener {
	private ColumnsDialog owner; 

	ListSelectionHandler(ColumnSettingsTable table, ColumnsDialog r) {
		owner = r;
	}

	@Override
    public final void valueChanged(ListSelectionEvent lse) {
        // Adjusting events arrive repeatedly during a drag; acting only on the final one updates
        // the buttons once per change.
        if (!lse.getValueIsAdjusting()) {
        	owner.updateButtons();
        }
    }
}

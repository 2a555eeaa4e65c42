/*
 * Opens an AlertEditorDialog on the rule selected in the owner's alert table; nothing happens
 * without a selection, and columns are resized only when showEditor returns true.
 */
package unnamed;

import com.tortaria.logmx.business.AlertRule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogListener implements ActionListener {

	private AlertSelectionDialog owner;
	
	OpenDialogListener(final AlertSelectionDialog owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(final ActionEvent event) {
		final AlertRule rule = owner.alertTable.getSelectedEntry();
		if (rule == null) {
			return;
		}
		final AlertEditorDialog dialog =
			new AlertEditorDialog(
				owner,
				rule,
				owner.lt);
		if (dialog.showEditor()) {
			owner.alertTable.resizeColumns();
		}
	}
	
}

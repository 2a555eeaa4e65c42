/*
 * Creates a blank alert rule and opens an editor dialog on it. Only when the editor reports
 * acceptance does it add the rule to the panel's alert table and resize the table's columns.
 */
package unnamed;

import com.tortaria.logmx.business.AlertRule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewAlertListener
implements ActionListener
{
	private FilterPanel owner;

	NewAlertListener(FilterPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Open editor and add entry
		AlertRule entry = new AlertRule();
		AlertEditorDialog dlg = new AlertEditorDialog(owner.config, entry, null);
		if (dlg.showEditor())
		{
			owner.alertTable.addEntry(entry);
			owner.alertTable.resizeColumns();
		}
	}
}

/*
 * Asks for confirmation, then removes the selected alert from the panel's alert table, queues it
 * in the owner's pending list and resizes the table's columns.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteAlertListener implements ActionListener
{
	private FilterPanel owner;
	
	DeleteAlertListener(FilterPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		if (XtToolkit.dialogQuestion("Do you really want to remove this alert ?", this.owner.config) == JOptionPane.YES_OPTION)
		{
			// The selected entry is read before its row is removed, so the queued entry is the one
			// removed.
			this.owner.pendingAlerts.add(this.owner.alertTable.getSelectedEntry());
			this.owner.alertTable.removeSelectedEntry();
			this.owner.alertTable.resizeColumns();
		}
	}
}

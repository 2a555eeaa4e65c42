/*
 * Handles OK in the columns dialog: marks it confirmed, copies the table's column entries into the
 * global preferences, then disposes the dialog.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirmation of the dialog's changes.
 */
final class DialogOkListener implements ActionListener
{
	private ColumnsDialog dialog;

	
	DialogOkListener(ColumnsDialog dialog)
	{
		this.dialog = dialog;
	}


	public final void actionPerformed(ActionEvent event)
	{
		// Set first, so the flag already holds when dispose closes the dialog.
		dialog.confirmed = true;
		
		// update preferences
		AppConfig.entriesTableColumns = dialog.columnsTable.getEntries();

		// close dialog box
		dialog.dispose();
	}
}

package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewEntryActionListener implements ActionListener
{
	private AlertSelectionDialog window;


	NewEntryActionListener(AlertSelectionDialog window)
	{
		this.window = window;
	}

	
	public final void actionPerformed(ActionEvent event)
	{
		// create new empty alert
		AlertRule alert = new AlertRule();
		
		// show editor dialog
		AlertEditorDialog editor = new AlertEditorDialog(window, alert, null);
		
		// Only a confirmed editor adds the alert; on cancel the new rule is simply dropped.
		// stopOnMatch holds the "Active" box: a new alert starts selected.
		if(editor.showEditor())
		{
			// changes validated
			alert.stopOnMatch = true;
			AppConfig.alerts.add(alert);
			window.alertTable.addEntry(alert);
			window.alertTable.resizeColumns();
		}		
	}
}

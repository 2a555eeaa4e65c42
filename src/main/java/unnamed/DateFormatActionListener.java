/*
 * Action listener that, when fired, overwrites the owner panel's date format field with one fixed
 * default pattern.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the field contents to the pattern example.
 */
final class DateFormatActionListener implements ActionListener
{
	private CsvSettingsPanel owner;


	DateFormatActionListener(CsvSettingsPanel owner)
	{
		this.owner = owner;
	}
	
	
	public final void actionPerformed(ActionEvent event)
	{
		// Any text the user typed is replaced outright, with no check of the old value.
		owner.dateFormatField.setText("dd MMM yyyy HH:mm:ss.SSS");
	}
}

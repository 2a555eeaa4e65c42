/*
 * Opens the date format help page, parented to the export dialog, as soon as the mouse is pressed
 * on the attached label.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateFormatHelpListener extends MouseAdapter {
	private ExportSettingsBase owner;

	DateFormatHelpListener(ExportSettingsBase panel) {
		this.owner = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		HelpFrame.show(this.owner.owner, "Date formats", HelpFrame.dateFormatPage);
	}
}

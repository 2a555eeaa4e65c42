package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateFormatClickListener extends MouseAdapter {
	
	private PatternEditorDialog owner = null;
	
	/**
	 * Constructor
	 * 
	 * @param dialog
	 *            the parent pattern editor dialog
	 */
	DateFormatClickListener(PatternEditorDialog dialog) {		
		owner = dialog;
	}

	/**
	 * Handles click on "help" link (calls Help)
	 */
	public final void mousePressed(MouseEvent e) {
		// Presses on a disabled help label are ignored, so the help page opens only when the link
		// is enabled.
		if (!owner.helpLabel.isEnabled()) {
			return;
		}
		HelpFrame.show(owner.getDialog(), "Date formats",
				HelpFrame.dateFormatPage);
	}
}

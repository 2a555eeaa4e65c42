package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action responsible of removing currently selected redirection from available
 * list.
 * 
 */
final class RedirectionRemoveAction implements ActionListener {
	/**
	 * Redirection panel owning this action.
	 */
	private RedirectionPanel owner;


	/**
	 * Create a new redirection remove action.
	 * 
	 * @param source
	 *            parent redirection panel.
	 */
	RedirectionRemoveAction(RedirectionPanel source) {
		owner = source;
	}


	public final void actionPerformed(ActionEvent e) {
		int result = XtToolkit.dialogQuestion(
				"Do you really want to remove this redirection ?",
				owner.config);
		// 0 is taken as the confirming answer; any other result leaves the list unchanged.
		if (result == 0) {
			// After removal the model is refreshed and the panel is marked modified.
			owner.table.removeSelectedEntry();
			owner.table.resetColumnWidths();
			owner.modified = true;
		}
	}
}

package unnamed;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseListener that fires the given actionListener whenever a doubleclick
 * occurs on the list of accounts while an item is selected.
 *
 */
final class DoubleClickActivator extends MouseAdapter {
	/**
	 * ActionListener which fires when the doubleclick occurs.
	 */
	private ActionListener listener;
	/**
	 * Accounts panel we are listening to.
	 */
	private UserAccountsPanel owner;


	/**
	 * Creates a new MouseListener that detects double clicks and activates the
	 * given listener.
	 * 
	 * @param source
	 *            accounts panel associated
	 * @param actionListener
	 *            ActionListener that will execute when double click is detected
	 */
	DoubleClickActivator(UserAccountsPanel source,
			ActionListener actionListener) {
		owner = source;
		listener = actionListener;
	}


	@Override
	public final void mouseClicked(MouseEvent e) {
		// Needs a left-button double-click and a selected account; the listener receives a null
		// event, so it must not rely on the event argument.
		if (e.getClickCount() == 2 && 
				e.getButton() == MouseEvent.BUTTON1 &&
				owner.accountList.getSelectedIndex() != -1) {
			listener.actionPerformed(null);
		}
	}
}

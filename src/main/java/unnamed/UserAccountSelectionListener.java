package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the user accounts panel's buttons on every selection change, including adjusting events.
 */
final class UserAccountSelectionListener implements ListSelectionListener
{
	private UserAccountsPanel owner;
	
	UserAccountSelectionListener(UserAccountsPanel owner)
	{
		this.owner = owner;
	}
	
	public final void valueChanged(ListSelectionEvent listSelectionEvent)
	{
		// Nothing is read from the event; the owner recomputes its button states itself on each
		// call.
		owner.updateButtonStates();
	}
}

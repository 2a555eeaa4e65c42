package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the network options panel on every selection change, including adjusting events.
 */
final class SelectionChangeListener3 implements ListSelectionListener
{
	private UserAccountsPanel owner;
	
	SelectionChangeListener3(UserAccountsPanel owner)
	{
		this.owner = owner;
	}
	
	public final void valueChanged(ListSelectionEvent listSelectionEvent)
	{
		owner.updateButtonStates();
	}
}

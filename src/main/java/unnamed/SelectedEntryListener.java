/*
 * Edits the account selected in UserAccountsPanel; only when editAccount returns true is the same
 * object written back into accountModel at its index.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedEntryListener implements ActionListener
{
	private UserAccountsPanel owner;

	SelectedEntryListener(UserAccountsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// The index is read before editing, so the write goes to the slot that was selected when
		// the action fired.
		int idx = this.owner.accountList.getSelectedIndex();
		UserAccount entry = (UserAccount) this.owner.accountList.getSelectedValue();

		if (this.owner.editAccount(entry))
		{
			this.owner.accountModel.set(idx, entry);
		}
	}
}

/*
 * Creates a blank account, lets the owner panel edit it, and adds it to the list only when
 * editAccount returns true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddParserListener implements ActionListener {
	private UserAccountsPanel owner = null;

	AddParserListener(UserAccountsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		UserAccount account = new UserAccount();
		
		if (this.owner.editAccount(account)) {
			this.owner.accountModel.addElement(account);
			// Selects the new last row, which is where addElement placed the account.
			this.owner.accountList.setSelectedIndex(this.owner.accountModel
					.getSize() - 1);
		}
	}
}

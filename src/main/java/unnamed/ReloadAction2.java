package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ReloadAction2 extends AbstractAction {
	private EditMenu owner = null;

	ReloadAction2(EditMenu owner, String name, Icon icon) {
		super(name, icon);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Finds the next match of the current search.
		SearchManager.getInstance().findNext();
	}
}

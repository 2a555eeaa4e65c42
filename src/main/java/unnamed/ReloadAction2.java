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
		// Reloads whichever view is active at the time of the action.
		this.owner.frame.getActiveView().reload();
	}
}

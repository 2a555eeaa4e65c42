package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ActionBinding extends AbstractAction  {
	private ActionHolder owner = null;

	ActionBinding(ActionHolder owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		// Delegates to the owner's frame; the event itself is ignored.
		this.owner.frame.performAction();
	}
}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ActionBinding extends AbstractAction  {
	private FileMenu owner = null;

	ActionBinding(FileMenu owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		// Delegates to the owner's frame, which shows the open dialog; the event itself is ignored.
		this.owner.getMainFrame().openRecentFiles();
	}
}

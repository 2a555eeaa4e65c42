/*
 * Action with a label and icon that asks the main frame, reached through the file menu, to refresh
 * its current file.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ReloadAction extends AbstractAction {
	private FileMenu owner;

	ReloadAction(FileMenu owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		this.owner.getMainFrame().refreshFile();
	}
}

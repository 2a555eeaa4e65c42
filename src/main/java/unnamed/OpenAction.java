/*
 * Menu action, labeled with the given text and icon, that opens a new about dialog for the help
 * menu owner's controller.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class OpenAction extends AbstractAction {
	private HelpMenu owner;

	OpenAction(HelpMenu r, String text, Icon icon) {
		super(text, icon);
		owner = r;
	}

	@Override
    public final void actionPerformed(ActionEvent ae) {
		new AboutDialog(owner.getController());
	}
}

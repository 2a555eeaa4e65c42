package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class InvokeAction extends AbstractAction {
	private WindowMenu owner;

	InvokeAction(WindowMenu r, String tabName, Icon icon) {
		super(tabName, icon);
		owner = r;
	}

	@Override
    public final void actionPerformed(ActionEvent e) {
		// Activates the frame's tab bar; the tab name is used only as the label.
		owner.frame.getTabBar().activate();
	}
}

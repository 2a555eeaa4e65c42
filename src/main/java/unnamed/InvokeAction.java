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
		// Closes every tab but the current one; the tab name is used only as the label.
		owner.controller.getTabBar().closeCurrentTab();
	}
}

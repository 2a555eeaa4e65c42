package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Window menu action that minimizes the tab area through the tab bar.
 * 
 */
final class OwnerRunAction extends AbstractAction {
	/**
	 * Window menu where this action is located.
	 */
	private WindowMenu owner;


	/**
	 * Create a new window menu action.
	 * 
	 * @param source
	 *            window menu that will contain this action.
	 * @param title
	 *            action label as it will get displayed within window menu.
	 * @param img
	 *            action icon.
	 */
	OwnerRunAction(WindowMenu source, String title, Icon img) {
		super(title, img);
		owner = source;
	}


	public final void actionPerformed(ActionEvent e) {
		// The tab bar is looked up through the window menu's main frame on each call, not when the
		// action is built.
		owner.controller.getTabBar().scrollLeft();
	}
}

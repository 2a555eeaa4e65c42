/*
 * On the platform's popup trigger, builds a fresh log text popup menu and shows it at the pointer
 * inside the panel's text area.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TreePopupListener extends MouseAdapter {
	private LogTextPanel owner;

	TreePopupListener(LogTextPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if (LogUtils.isPopupTrigger(e)) {
			LogTextPopupMenu menu = new LogTextPopupMenu(this.owner);
			menu.show(this.owner.textArea, e.getX(), e.getY());
		}

	}
}

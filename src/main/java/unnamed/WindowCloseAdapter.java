/*
 * Sends the main frame's window-closing event to exitApplication, so closing the window takes the
 * same exit path.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter {
	private MainFrame owner; 

	WindowCloseAdapter(MainFrame r) {
		owner = r;
	}

	public final void windowClosing(WindowEvent e) {
		owner.exitApplication();
	}
}

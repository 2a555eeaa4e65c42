package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener responsible for closing an associated message dialog on
 * doubleclick event.
 * 
 */
final class DialogCloseMouseHandler extends MouseAdapter {
	/**
	 * Dialog that will get disposed by this listener on doubleclick event.
	 */
	private MessageDialog dialog;


	/**
	 * Create a new listener that will close a dialog on doubleclick action.
	 * 
	 * @param target
	 *            target message dialog that will get disposed.
	 */
	DialogCloseMouseHandler(MessageDialog target) {
		dialog = target;
	}


	@Override
	public final void mouseClicked(MouseEvent e) {
		// Only a left-button double-click closes; single clicks and other buttons are ignored.
		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
			dialog.dispose();
		}
	}
}

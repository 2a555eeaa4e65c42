/*
 * Closes the given panel when a mouse press lands in its top-right corner of 12 by 12 pixels.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloseCornerMouseListener extends MouseAdapter
{
	private CalendarPanel panel;
	
	CloseCornerMouseListener(CalendarPanel cp) {
		panel = cp;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// On a 200-pixel-wide panel, a press at x=190, y=5 closes it, but one at x=187 does not.
		if ((e.getPoint().x >= (panel.getWidth() - 12)) && (e.getPoint().y <= 12)) panel.close();
	}
}

package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener responsible for updating local state to display collapsed
 * content of the header. It highlights header contents, updates current state
 * and runs the action to inform listeners about the state change.
 * 
 */
final class HoverPressMouseHandler extends MouseAdapter {
	/**
	 * Header we are listening.
	 */
	private CollapsibleHeader owner;


	/**
	 * Create a new highlighting mouse listener to update collapse/expand state.
	 * 
	 * @param header
	 *            header creating this mouse listener.
	 */
	HoverPressMouseHandler(CollapsibleHeader header) {
		owner = header;
	}


	@Override
	public final void mouseEntered(MouseEvent e) {
		// Hovering only changes the highlight flag; the repaint shows it.
		owner.highlighted = true;
		owner.repaint();
	}


	@Override
	public final void mouseExited(MouseEvent e) {
		owner.highlighted = false;
		owner.repaint();
	}


	@Override
	public final void mousePressed(MouseEvent e) {
		// Content visibility changes at once, while the toggle action is deferred with
		// invokeLater, so listeners see the new expanded state after this event is finished.
		owner.expanded = !owner.expanded;
		owner.content.setVisible(owner.expanded);
		SwingUtilities.invokeLater(owner.toggleAction);
	}
}

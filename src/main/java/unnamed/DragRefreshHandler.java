package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Listener attached to a table that notifies the owning window while the
 * mouse is dragged.
 * 
 */
final class DragRefreshHandler extends MouseMotionAdapter {
	/**
	 * Window holding the table we currently listen to.
	 */
	private ColumnsDialog owner;


	/**
	 * Create a new mouse motion listener notifying the window on drag events.
	 * 
	 * @param table
	 *            the table we listen to.
	 * @param parent
	 *            window holding the table.
	 */
	DragRefreshHandler(ColumnSettingsTable table, ColumnsDialog parent) {
		owner = parent;
	}


	@Override
	public final void mouseDragged(MouseEvent e) {
		// Called for every drag event, so the window is notified repeatedly while the button stays
		// pressed.
		owner.updateButtons();
	}
}

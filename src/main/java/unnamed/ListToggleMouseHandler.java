package unnamed;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener attached to file name list. It is used to toggle selection of
 * the element under mouse press.
 * 
 */
final class ListToggleMouseHandler extends MouseAdapter {
	/**
	 * Dialog holding the listened list.
	 */
	private MergeFilesDialog owner;


	/**
	 * Listener used for toggling selection of a file in opened list. Listener
	 * is connected using mouse pressed events.
	 * 
	 * @param parent
	 *            the dialog with the handled list.
	 */
	ListToggleMouseHandler(MergeFilesDialog parent) {
		owner = parent;
	}


	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) {
			return;
		}
		// locationToIndex returns the nearest cell even below the last item, hence the bounds
		// check further down; -1 means an empty list.
		int index = owner.fileList.locationToIndex(e.getPoint());
		if (index < 0) {
			return;
		}
		// A toggle needs either a double-click or a press within 22 pixels of the list's left
		// edge.
		if (e.getClickCount() == 2 || e.getX() < 22) {
			Rectangle bounds = owner.fileList
					.getCellBounds(index, index);
			if (bounds != null && bounds.contains(e.getPoint())) {
				ItemInfo info = (ItemInfo) owner.listModel.get(index);
				// Hidden items cannot be toggled.
				if (!info.visible) {
					return;
				}
				info.selected = !info.selected;
				owner.repaint();
				owner.updateOkButton();
			}
		}
	}
}

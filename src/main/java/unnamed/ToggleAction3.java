package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleAction3
extends AbstractAction
{
	private FilterMenu owner;

	ToggleAction3(FilterMenu owner, String text, EntryMarkerBar bar)
	{
		super(text);

		this.owner = owner;
	}

	/**
	 * Copies the menu item's checked state into showMarked, then repaints. The bar argument is
	 * unused.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// Do model change here
		owner.owner.showMarked = owner.markedItem.isSelected();
		owner.owner.repaint();
	}
}

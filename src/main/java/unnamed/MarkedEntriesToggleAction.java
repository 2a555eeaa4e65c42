/*
 * Copies the checked state of the menu's marked item into showMarked on the menu's owner, then
 * repaints that owner so the change becomes visible.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MarkedEntriesToggleAction
extends AbstractAction
{
	private FilterMenu owner;

	MarkedEntriesToggleAction(FilterMenu owner, String text, EntryMarkerBar bar)
	{
		super(text);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Do model change here
		owner.owner.showMarked = owner.markedItem.isSelected();
		owner.owner.repaint();
	}
}

/*
 * On a left-button double click with a non-empty selection, passes the table's selected entries to
 * its callback with true and consumes the event.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Opens an entry on double-click.
 */
final class RemoteFileDoubleClickListener extends MouseAdapter
{
	private EntryTable owner;

	RemoteFileDoubleClickListener(EntryTable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent event)
	{
		List list;
		// Because && short-circuits, the selection is read only after both click checks pass.
		if(event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1
		&& !(list = owner.getSelectedEntries()).isEmpty())
		{
			owner.callback.selectEntries(list, true);
			event.consume();
		}
	}
}

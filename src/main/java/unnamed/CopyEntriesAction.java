package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Edit menu action that copies the selected lines. owner.controller is read on each trigger, not
 * at construction.
 */
final class CopyEntriesAction
extends AbstractAction
{
	private EditMenu owner;

	CopyEntriesAction(EditMenu owner, String text, Icon icon)
	{
		super(text, icon);

		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The event is ignored. Every trigger copies the selected entries.
		owner.controller.copySelectedLines();
	}
}

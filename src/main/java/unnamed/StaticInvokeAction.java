package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StaticInvokeAction
extends AbstractAction
{
	private ColumnsMenu owner;

	// Create the action, bound to the given menu
	StaticInvokeAction(ColumnsMenu owner, String text, LogEntriesTable table)
	{
		// The table argument is not kept. The action works through the owner's owner.
		super(text);
		this.owner = owner;
	}

	// Apply the column settings of the owner's table
	public final void actionPerformed(ActionEvent e)
	{
		owner.owner.applyColumnSettings();
	}
}

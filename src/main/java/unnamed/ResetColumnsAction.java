/*
 * Replaces the columns dialog's settings with a fresh default list: every base column visible,
 * with widths of 3, 8, 8, 8, 8 and 65 percent.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetColumnsAction extends AbstractAction
{
	private ColumnsDialog owner;

	// Action that restores the default column settings
	ResetColumnsAction(ColumnsDialog owner, String label)
	{
		super(label);
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		owner.setColumns(EntriesTableColumn.defaultColumns());
	}
}

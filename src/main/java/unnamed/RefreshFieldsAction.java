package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RefreshFieldsAction extends AbstractAction
{
	private ActionHolder owner;

	RefreshFieldsAction(ActionHolder _owner, String _title, Icon _icon)
	{
		super(_title, _icon);
		this.owner = _owner;
	}

	/**
	 * Reloads the level names in the search row, keeping the current choice when it still exists.
	 */
	public final void actionPerformed(ActionEvent _e)
	{
		owner.searchController.refreshFieldNames();
	}

}

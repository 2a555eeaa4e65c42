package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener running the panel's edit action when an entry of the table is double-clicked with
 * the left mouse button.
 */
final class DoubleClickListener
	extends MouseAdapter
{

	
	/**
	 * Table whose selected entry is checked.
	 */
	private LogTable
		model;


	/**
	 * Panel performing the action on double-click.
	 */
	private ManagersPanel
		action;


	/**
	 * Creates a new listener using the specified table and panel.
	 */
	DoubleClickListener (LogTable p_objModel, ManagersPanel p_objAction)
	{
		// The double-click check requires exactly two clicks of the left button, and it is skipped
		// when no entry is selected, so the edit action always has an entry.
		super ();

		model = p_objModel;
		action = p_objAction;
	}


	/**
	 * Invoked when a mouse button has been clicked on a component.
	 */
	@Override
	public final void mouseClicked (MouseEvent p_objEvent)
	{
		// Check whether current entry is defined
		if (
			p_objEvent.getClickCount () == 2 &&
			p_objEvent.getButton () == MouseEvent.BUTTON1 &&
			model.getSelectedEntry () != null)
			action.showNewManagerDialog ();
	}


}

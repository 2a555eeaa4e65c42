package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener clearing the selection of the owning dialog.
 */
final class ClearSelectionMouseListener
	extends MouseAdapter
{

	
	/**
	 * Dialog whose selection must be cleared.
	 */
	private OpenFileDialog
		list;


	/**
	 * Creates a new listener for the specified dialog.
	 */
	ClearSelectionMouseListener (OpenFileDialog p_objList)
	{
		super ();

		list = p_objList;
	}


	/**
	 * Invoked when a mouse button has been pressed on a component.
	 */
	@Override
	public final void mousePressed (MouseEvent p_objEvent)
	{
		// An index of -1 clears the selection, so any mouse press on the component deselects.
		list.showPanel (-1);
	}


}

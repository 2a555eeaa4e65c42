package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the refresh button, refreshing the preview of the owner dialog.
 */
final class RefreshActionListener
	implements ActionListener
{


	/**
	 * Dialog whose preview is refreshed.
	 */
	private AlertEditorDialog
		owner;


	/**
	 * Invoked when an action occurs.
	 */
	public final void actionPerformed (ActionEvent p_objEvent)
	{
		// Runs the selected actions once each time the test button is pressed.
		AlertEditorDialog.testActions (owner);
	}


	/**
	 * Creates a new listener for the specified alert editor.
	 */
	RefreshActionListener (AlertEditorDialog p_objOwner)
	{
		owner = p_objOwner;
	}


}

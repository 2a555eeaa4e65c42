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
		// Refreshes the preview each time the button is pressed.
		owner.refreshPreview ();
	}


	/**
	 * Creates a new listener for the specified alert editor.
	 */
	RefreshActionListener (AlertEditorDialog p_objOwner)
	{
		owner = p_objOwner;
	}


}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener disposing of the specified dialog when the owned button is pressed.
 */
final class DisposeActionListener
	implements ActionListener
{	


	/**
	 * Dialog to dispose of when the button is pressed.
	 */
	private MessageDialog
		dialog;
	

	/**
	 * Creates a new action listener for the specified dialog.
	 */
	DisposeActionListener (MessageDialog p_objDialog)
	{
		dialog = p_objDialog;
	}
	

	/**
	 * Invoked when the button is pressed.
	 */
	public final void actionPerformed (ActionEvent p_objEvent)
	{
                // Disposing of the dialog releases its native resources; after that, the button
                // does nothing further.
                dialog.dispose ();
	}	
}

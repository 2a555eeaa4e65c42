package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Adapter that closes the panel's dialog when the mouse is pressed over a given area of the panel.
 */
final class DismissOnPressAdapter
	extends MouseAdapter
{


	/**
	 * Panel owning the adapter.
	 */
	private LogoPanel
		owner;


	/**
	 * Creates a new adapter attached to the specified panel.
	 */
	DismissOnPressAdapter (LogoPanel p_objOwner, AboutDialog p_objDialog)
	{
		// The dialog argument is not kept; the dialog is reached through the owner panel.
		super ();

		owner = p_objOwner;
	}


	/**
	 * Invoked when a mouse button has been pressed on a component.
	 */
	@Override
	public final void mousePressed (MouseEvent p_objEvent)
	{
		// Check cursor position
		if (LogoPanel.isOverLogo (owner, p_objEvent.getX (), p_objEvent.getY ()))
			owner.owner.dispose ();
	}


}

package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener reloading the help frame when it gets activated, once its initial load is done.
 */
final class ActivationListener
	extends WindowAdapter
{

	
    /**
	 * Help frame to reload.
	 */
	private HelpFrame
		owner;


	/**
	 * Creates a new listener updating a help frame.
	 */
	ActivationListener (HelpFrame p_objOwner)
	{
		super ();

		owner = p_objOwner;
	}


    /**
	 * Invoked when a window is activated.
	 */
	@Override
	public final void windowActivated (WindowEvent p_objEvent)
	{
		// Check whether initial load is complete
		if (!owner.initialLoad)
			return;

		// Only the first activation loads the page.
		owner.initialLoad = false;
		owner.refresh ();
	}


}

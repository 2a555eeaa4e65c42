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

		// A reload is skipped until the initial load has finished, so activating the window early
		// does not start a concurrent load.
		owner.reload (false);
		owner.refresh ();
	}


}

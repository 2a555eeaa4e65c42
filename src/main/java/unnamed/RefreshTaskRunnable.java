package unnamed;

/**
 * Runnable updating the state of the panel.
 */
final class RefreshTaskRunnable
	implements Runnable
{


	/**
	 * Panel whose state must be updated.
	 */
	private CornerClosePanel
		owner;


	/**
	 * Creates a new runnable associated to the specified close panel.
	 */
	RefreshTaskRunnable (CornerClosePanel p_objOwner)
	{
		owner = p_objOwner;
	}


	/**
	 * Executes the logic associated with the runnable.
	 */
	public final void run ()
	{
		// Wraps the refresh call so that it can be posted to run later.
		owner.refresh ();
	}


}

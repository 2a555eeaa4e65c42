package unnamed;

/**
 * Task updating the state of the owner dialog.
 */
final class RefreshRunnable
	implements Runnable
{


	/**
	 * Dialog whose state must be updated.
	 */
	private ProxySettingsDialog
		owner;


	/**
	 * Creates a new runnable for the specified dialog.
	 */
	RefreshRunnable (ProxySettingsDialog p_objOwner)
	{
		owner = p_objOwner;
	}


	/**
	 * Executes the logic associated with the runnable.
	 */
	public final void run ()
	{
		// Meant to be posted to run later, so that the update happens outside the caller's current
		// stack.
		ProxySettingsDialog.updateOkButtonState (owner);
	}


}

package unnamed;

/**
 * Task hiding the wait dialog.
 */
final class HideDialogRunnable
	implements Runnable
{
	

	/**
	 * File opener owning the wait dialog.
	 */
	private FileOpener
		owner;


	/**
	 * Creates a new task associated to the specified opener.
	 */
	HideDialogRunnable (FileOpener p_objOwner)
	{
		owner = p_objOwner;
	}
	

	/**
	 * Executes the logic associated with the task.
	 */
	public final void run ()
	{
                // Wraps the hide call so that it can be posted to the event dispatch thread.
                owner.waitDialog.setVisible (false);
	}


}

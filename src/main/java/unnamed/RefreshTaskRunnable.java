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
	private CalendarPanel
		owner;


	/**
	 * Creates a new runnable associated to the specified close panel.
	 */
	RefreshTaskRunnable (CalendarPanel p_objOwner)
	{
		owner = p_objOwner;
	}


	/**
	 * Executes the logic associated with the runnable.
	 */
	public final void run ()
	{
		// Shows the same month of the previous year.
		CalendarPanel.showPreviousYear (owner);
	}


}

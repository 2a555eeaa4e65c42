package unnamed;

/**
 * Wraps the editor's OK button refresh so that it can be run as a task.
 */
final class MailAlertOkButtonRunnable implements Runnable
{
	private FilterEditor owner;


	MailAlertOkButtonRunnable(FilterEditor owner)
	{
		this.owner = owner;
	}
	
	
    /**
     * Calls the static updateOkButton on each run; nothing is kept between runs.
     */
    public final void run()
    {
        FilterEditor.updateOkButton(owner);
    }
}

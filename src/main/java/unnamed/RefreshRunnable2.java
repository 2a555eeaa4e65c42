package unnamed;

/**
 * Wraps the editor's OK button refresh so that it can be run as a task.
 */
final class RefreshRunnable2 implements Runnable
{
	private FilterEditor owner;


	RefreshRunnable2(FilterEditor owner)
	{
		this.owner = owner;
	}
	
	
    public final void run()
    {
        FilterEditor.updateOkButton(owner);
    }
}

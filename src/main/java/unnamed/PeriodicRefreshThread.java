package unnamed;

// thread running the owner's periodic task every 2 seconds
final class PeriodicRefreshThread
extends Thread
{
	private LogPanel owner = null;
	
	PeriodicRefreshThread(LogPanel owner, String name)
	{
		super( name );
		this.owner = owner;
	}
	
	/* 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run()
	{
		while ( true )
		{
			// The task runs first, then a 2-second sleep. An interrupt during the sleep, or one
			// already pending when it starts, ends the thread.
			LogPanel.updateMemoryStatus( this.owner );
			
			try
			{
				// wait 2 seconds
				this.sleep( 2000 );
			}
			catch ( final InterruptedException e )
			{
				break;
			}
		}
	}
}

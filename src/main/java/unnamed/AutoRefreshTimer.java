/*
 * Background thread that, about every 600 ms, formats the time elapsed since startTime as text and
 * hands it to AutoRefreshPanel.showElapsedTime. pause only sets a flag, which the loop checks
 * after each sleep before waiting on pauseLock; resumeRefresh clears the flag and wakes it. Until
 * resetStartTime is called, startTime is -1, so elapsed equals the current clock value plus one.
 */
package unnamed;

// chronometer thread updating the elapsed time display
public
final class AutoRefreshTimer
extends Thread
{
	/**  If paused */
	private boolean paused = false;
	/**  Start time */
	private long startTime = -1;
	/** Pause lock */
	private final Object pauseLock = new Object();
	private AutoRefreshPanel owner = null;
	
	public
	AutoRefreshTimer( final AutoRefreshPanel parent )
	{
		super( "LogMX_AutoRefreshChrono" );
		this.owner = parent;
	}
	
	
	/* 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public
	final void run()
	{
		while ( true )
		{
			// get new time
			final long elapsed = System.currentTimeMillis() - this.startTime;
			String timeText = null;
			// Picks the coarsest format needed: seconds below 60 000 ms, then minutes, hours and
			// days; for example 3 725 000 ms gives one hour, 125 000 ms left over, so "1h 2min
			// 5s".
			if ( elapsed < 60*1000 )
			{
				// update time (seconds only)
				timeText =  ( int )( elapsed/1000 ) + "s";
			}
			else if ( elapsed < 60*60*1000 )
			{
				// update time (min and seconds)
				timeText =
					( ( int )( elapsed/( 60*1000 ) ) ) + "min " +
					( ( int )( ( elapsed%( 60*1000 ) )/1000 ) ) + "s";
			}
			else if ( elapsed < 24*60*60*1000 )
			{
				// update time (hour, min and seconds)
				final long hours = elapsed/( 60*60*1000 );
				final long mins_millis = elapsed-( hours*( 60*60*1000 ) );
				timeText =
					hours + "h " +
					( ( int )( mins_millis/( 60*1000 ) ) ) + "min " +
					( ( int )( ( mins_millis%( 60*1000 ) )/1000 ) ) + "s";
			}
			else
			{
				// update time (day, hour, min and seconds)
				final long days = elapsed/( 24*60*60*1000 );
				final long hours_mins_millis = elapsed-( days*( 24*60*60*1000 ) );
				final long hours = hours_mins_millis/( 60*60*1000 );
				final long mins_millis = hours_mins_millis-( hours*( 60*60*1000 ) );
				timeText =
					days + "d " +
					hours + "h " +
					( ( int )( mins_millis/( 60*1000 ) ) ) + "min " +
					( ( int )( ( mins_millis%( 60*1000 ) )/1000 ) ) + "s";
			}
			
			AutoRefreshPanel.showElapsedTime( this.owner, timeText );
			try
			{
				// An interrupt is only printed; the loop goes on, so interrupting does not stop
				// this thread.
				this.sleep( 600L );
			}
			catch ( final InterruptedException e )
			{
				e.printStackTrace();
			}
			
			// pause takes effect here, after the sleep, so at most one more elapsed time may be
			// shown after pause is called.
			if ( this.paused )
			{
				synchronized ( this.pauseLock )
				{
					try
					{
						// After wake-up, elapsed is computed from the unchanged startTime, so time
						// spent paused still counts unless resetStartTime was called.
						this.pauseLock.wait();
					}
					catch ( final InterruptedException e )
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public
	final void pause()
	{
		this.paused = true;
	}
	
	public
	final void resumeRefresh()
	{
		synchronized ( this.pauseLock )
		{
			if ( !this.paused )
			{
				return;
			}
			this.paused = false;
			this.pauseLock.notifyAll();
		} // synchronized
	}
	
	public
	final void resetStartTime()
	{
		// The loop reads startTime on each tick, so the next display restarts from 0s.
		this.startTime = System.currentTimeMillis();
	}
}

package unnamed;

final class UpdateChecker
extends Thread
{
	private boolean running = true;

	private boolean paused = false;

	private final Object lock = new Object();
	
	private AboutDialog owner;

	public UpdateChecker(AboutDialog owner)
	{
		super("LogMX_AnimThread");
		this.owner = owner;
	}

	public synchronized void run()
	{
		float progress = 0f;
		float inc = 0.01f;
		long sleepTime = 8;

		// Progress climbs from 0 to 1 by 0.01 every 8 ms, about 0.8 s. It holds 2 s at 1, then
		// falls back to 0 without a hold and repeats.
		while (running)
		{
			// Sync and redo the animation
			owner.logo.setAlpha(progress);
			owner.logo.repaint();

			if ((progress += inc) > 1f)
			{
				inc = -inc;
				progress = 1f;
				sleepTime = 2000;
			}
			else if (progress < 0f)
			{
				inc = -inc;
				progress = 0f;
			}

			try
			{
				sleep(sleepTime);
			}
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}

			sleepTime = 8;

			// A pause pins the bar at 1 and blocks until resumeAnimation notifies the lock. The
			// animation then continues by descending from 1.
			if (paused)
			{
				try
				{
					// Fix progress position at 100%
					owner.logo.setAlpha(1f);
					owner.logo.repaint();

					synchronized (lock)
					{
						if (paused)
							lock.wait();
					}

					paused = false;
					progress = 1f;
					inc = -java.lang.Math.abs(inc);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}


	/**
	 * The loop sees this flag after its current sleep, or at once when it waits paused.
	 */
	public void stopAnimation()
	{
		running = false;
		resumeAnimation();
	}

	public void pauseAnimation()
	{
		// Nothing to do if already paused
		if (paused)
			return;

		paused = true;
	}

	public void resumeAnimation()
	{
		synchronized (lock)
		{
			// You can't unpause if we're not paused
			if (!paused)
				return;

			paused = false;
			lock.notifyAll();
		}
	}
}

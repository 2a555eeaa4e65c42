/*
 * Endless background loop that flips the tabs' windowActive flag and repaints every 800 ms.
 * Whenever notifiedIds is empty, it blocks on NOTIFY_LOCK until another thread notifies it.
 */
package unnamed;

final class RefreshThread extends Thread
{
	private FileListTabs owner;
	
	RefreshThread(FileListTabs owner, String name)
	{
		super(name);
		this.owner = owner;
	}
	
	public final void run()
	{
		while(true)
		{
			try
			{
				sleep(800);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
			
			if(this.owner.notifiedIds.isEmpty())
			{
				try
				{
					synchronized(FileListTabs.NOTIFY_LOCK)
					{
						FileListTabs.NOTIFY_LOCK.wait();
					}
				}
				catch(InterruptedException ex)
				{
					ex.printStackTrace();
				}
			}
			this.owner.windowActive = !this.owner.windowActive;
			this.owner.repaint();
		}
	}
}

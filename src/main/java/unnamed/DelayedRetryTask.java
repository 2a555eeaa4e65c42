/*
 * Runnable that waits 200 ms, then repeats the owning task's focusEntry call with the same entry,
 * range and scroll flag, passing false last.
 */
package unnamed;

final class DelayedRetryTask implements Runnable
{
	private EntryUpdateTask owner;
	
	DelayedRetryTask(EntryUpdateTask owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void run()
	{
		try
		{
			// An interrupt only cuts the wait short; focusing still runs.
			Thread.sleep(200L);
		}
		catch(InterruptedException ex2)
		{
		}
		this.owner.owner.focusEntry(this.owner.entry, this.owner.startIndex, this.owner.endIndex, this.owner.scrollToEnd, false);
	}
}

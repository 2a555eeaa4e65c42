/*
 * Runnable that reopens the owner's helpFile in the HelpFrame, passing true for both openPage
 * flags.
 */
package unnamed;

final class RefreshTask implements Runnable
{
	private HelpFrame owner;

	RefreshTask(HelpFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		this.owner.openPage(this.owner.helpFile, true, true);
	}
}

/*
 * Task that, when run, shows the importer's first page, index zero.
 */
package unnamed;

final class ResetRunnable
implements Runnable
{
	private Importer target;

	ResetRunnable(Importer target)
	{
		this.target = target;
	}

	public final void run()
	{
		target.showPage(0);
	}
}

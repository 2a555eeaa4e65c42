/*
 * Runnable that, when run, queues a ViewRefreshTask built from this object's frame and entry.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import javax.swing.SwingUtilities;

final class Controller implements Runnable
{
	final MainFrame owner;
	final LogEntry	singularEntry;

	Controller( AlertsWindow main, MainFrame owner, LogEntry singularEntry )
	{
		this.owner = owner;
		this.singularEntry = singularEntry;
	}

	public final void run()
	{
		// invokeLater lets run be called from any thread, while the task itself executes on the
		// event dispatch thread.
		SwingUtilities.invokeLater( new ViewRefreshTask( this ) );
	}
}

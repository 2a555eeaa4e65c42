/*
 * Background thread that stores the chosen level flags on the main frame's current tab and
 * refilters that tab. It holds the frame's view lock for the whole update, so it runs exclusively
 * with other code that synchronizes on that lock.
 */
package unnamed;

import java.awt.Cursor;

final class ApplyFilterThread extends Thread
{
	private boolean[]			selectedFlags	= null;
	private LevelChangeListener	owner			= null;

	ApplyFilterThread( LevelChangeListener owner, String threadName, boolean[] selectedFlags )
	{
		super( threadName );
		this.owner = owner;
		this.selectedFlags = selectedFlags;
	}

	public final void run()
	{
		synchronized ( MainFrame.viewLock )
		{
			try
			{
				owner.owner.fileList.setEnabled( false );
				owner.owner.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
				owner.owner.currentTab.flags = selectedFlags;
				owner.owner.refilterTab( owner.owner.currentTab );
			}
			catch ( Throwable t )
			{
				t.printStackTrace();
			}
			// These two lines come after the catch, so the cursor and the file list are restored
			// even when refiltering throws.
			owner.owner.setCursor( Cursor.getDefaultCursor() );
			owner.owner.fileList.setEnabled( true );
		}
	}
}

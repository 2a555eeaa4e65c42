/*
 * Holds an entry, an index range and a scroll flag for EntryNavigator. run does no work of its
 * own: it queues a DelayedRetryTask on the event thread, which pushes the update one more turn
 * through the event queue.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import javax.swing.SwingUtilities;

final class EntryUpdateTask implements Runnable
{
    final LogEntry entry;
    final int startIndex;
    final int endIndex;
    final boolean scrollToEnd;
    final EntryNavigator owner;

    EntryUpdateTask(EntryNavigator navigator, LogEntry entry, int startIndex, int endIndex, boolean scrollToEnd)
    {
        this.owner = navigator;
        this.entry = entry;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.scrollToEnd = scrollToEnd;
    }

    public final void run()
    {
        SwingUtilities.invokeLater(new DelayedRetryTask(this));
    }
}

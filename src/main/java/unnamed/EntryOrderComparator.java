/*
 * Sorts log entries by the times held in the owner's entryTimes array, indexed by entry id, and
 * falls back to id order when two times are equal.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.Comparator;

final class EntryOrderComparator implements Comparator
{
    private FileMergeManager owner;

    EntryOrderComparator(FileMergeManager manager)
    {
        this.owner = manager;
    }

    public final int compare(Object first, Object second)
    {
        LogEntry firstEntry = (LogEntry) first;
        LogEntry secondEntry = (LogEntry) second;
        // Every entry id must be a valid index into entryTimes, or an
        // ArrayIndexOutOfBoundsException is thrown.
        long firstTime = this.owner.entryTimes[firstEntry.getId()];
        long secondTime = this.owner.entryTimes[secondEntry.getId()];
        if (firstTime < secondTime)
        {
            return -1;
        }
        else
        {
            // With equal times, ids 7 and 3 give 4, so the entry with id 3 sorts first.
            return firstTime > secondTime ? 1 : firstEntry.getId() - secondEntry.getId();
        }
    }
}

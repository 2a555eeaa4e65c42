/*
 * Keeps an ordered list of log entries, a set of their ids for fast membership tests, and a cursor
 * for cycling through them. addEntries toggles each entry it receives: ids not yet present are
 * appended and ids already present are removed. previous and next wrap around the ends and report
 * each wrap to EntryNavigator.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EntryHistory
{
	private List<LogEntry>	entries	= new ArrayList<LogEntry>();
	/**
	 * Ids of the entries in the list; addEntry, removeEntry and clear keep this set matched to the
	 * list.
	 */
	private Set<Object>		keys	= new HashSet<Object>();
	/**
	 * Cursor into entries. The value -1 means not yet positioned, so the first call to either next
	 * or previous lands on index 0.
	 */
	private int				index	= -1;

	public final void addEntries( List pEntries )
	{
		for ( final LogEntry entry : ( List<LogEntry> ) pEntries )
			if ( !keys.contains( entry.getId() ) ) addEntry( entry );
			else removeEntry( entry );
	}

	public final void addEntry( LogEntry entry )
	{
		entries.add( entry );
		keys.add( entry.getId() );
	}

	public final void removeEntry( LogEntry entry )
	{
		if ( keys.remove( entry.getId() ) )
		{
			int idx = entries.indexOf( entry );
			if ( idx != -1 )
			{
				entries.remove( idx );
				// Removing at or before the cursor shifts later items left, so the cursor steps
				// back with them. For example, with index 3, removing idx 1 gives index 2.
				if ( idx <= index && index >= 0 ) index--;
			}
		}
	}

	public final boolean hasPrevious()
	{
		return !entries.isEmpty() ? true : false;
	}

	public final boolean hasNext()
	{
		return !entries.isEmpty() ? true : false;
	}

	public final boolean containsEntry( LogEntry entry )
	{
		return keys.contains( entry.getId() );
	}

	public final LogEntry previous()
	{
		if ( !hasPrevious() ) return null;
		if ( index == -1 ) index = 0;
		else if ( index == 0 )
		{
			EntryNavigator.notifyWrap( false );
			index = entries.size() - 1;
		}
		else index--;
		return entries.get( index );
	}

	public final LogEntry next()
	{
		if ( !hasNext() ) return null;
		if ( index == entries.size() - 1 )
		{
			EntryNavigator.notifyWrap( true );
			index = 0;
		}
		else index++;
		return entries.get( index );
	}

	public final void clear()
	{
		entries.clear();
		keys.clear();
		index = -1;
	}

	public final List getEntries()
	{
		return entries;
	}
}

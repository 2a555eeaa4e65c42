/*
 * Comparator sorting level-color entries by level, highest first, then by name ascending among
 * equal levels.
 */
package unnamed;

import com.tortaria.logmx.business.LevelColorEntry;

import java.util.Comparator;

final class EntryComparator implements Comparator
{
	EntryComparator(ExistingLevelsChooserPanel owner)
	{
		super();
	}
	
	public final int compare(Object o1, Object o2)
	{
		LevelColorEntry me = (LevelColorEntry) o1;
		LevelColorEntry other = (LevelColorEntry) o2;
		if(me.level == other.level)
		{
			return me.name.compareTo(other.name);
		}
		// Entries with levels 5 and 2 give 2 - 5 = -3, so level 5 sorts first.
		return other.level - me.level;
	}
}

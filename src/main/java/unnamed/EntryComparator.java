package unnamed;

import com.tortaria.logmx.business.LevelCount;

import java.util.Comparator;

final class EntryComparator implements Comparator
{
	EntryComparator(ExistingLevelsChooserPanel owner)
	{
		super();
	}
	
	public final int compare(Object o1, Object o2)
	{
		LevelCount me = (LevelCount) o1;
		LevelCount other = (LevelCount) o2;
		if(me.count == other.count)
		{
			return me.name.compareTo(other.name);
		}
		return other.count - me.count;
	}
}

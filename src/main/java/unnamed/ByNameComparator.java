/*
 * Sorts LocaleItem objects by their text, lexicographically and case-sensitively, through
 * String.compareTo.
 */
package unnamed;

import java.util.Comparator;

final class ByNameComparator implements Comparator
{
	public final int compare( Object o1, Object o2 )
	{
		LocaleItem item1 = ( LocaleItem ) o1;
		LocaleItem item2 = ( LocaleItem ) o2;
		String name1 = item1.text;
		String name2 = item2.text;
		return name1.compareTo( name2 );
	}
}

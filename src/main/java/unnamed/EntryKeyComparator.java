package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparator that sorts <code>Map.Entry</code> elements by the string form of
 * their key. Entries with a null key are placed last.
 * 
 */
final class EntryKeyComparator implements Comparator {
	/**
	 * {@inheritDoc}
	 */
	public final int compare(Object obj1, Object obj2) {
		Map.Entry entry1 = (Map.Entry) obj1;
		Map.Entry entry2 = (Map.Entry) obj2;
		obj1 = entry1.getKey();
		obj2 = entry2.getKey();
		if (obj1 == null && obj2 != null) {
			return 1;
		} else if (obj1 != null && obj2 == null) {
			return -1;
		} else if (obj1 == null && obj2 == null) {
			return 1;
		}
		// Keys are compared by their toString form, so 10 sorts before 9.
		return obj1.toString().compareTo(obj2.toString());
	}
}

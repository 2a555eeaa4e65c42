/*
 * Orders drag boxes by horizontal position, leftmost first, comparing their x coordinates.
 */
package unnamed;

import java.util.Comparator;

final class XPositionComparator implements Comparator {
	public final int compare(Object o1, Object o2) {
		DragBox tab1 = (DragBox)o1;
		DragBox tab2 = (DragBox)o2;

		int t1x = tab1.getX();
		int t2x = tab2.getX();
		// Example: x values 40 and 10 give 30, so the second box sorts first.
		return t1x - t2x;
	}
}

package com.tortaria.logmx.mgr;

import java.util.ArrayList;

/**
 * ArrayList that makes removeRange, declared protected in AbstractList,
 * publicly accessible.
 */
public final class ExposedArrayList extends ArrayList {
	
	/**
	 * @see java.util.ArrayList#ArrayList()
	 */
	public ExposedArrayList() {
		super();
	}
	
	/**
	 * @see java.util.ArrayList#ArrayList(int)
	 */
	public ExposedArrayList(int sizeToLetFreeMemory) {
		// Only sets the initial capacity; the list stays empty.
		super(sizeToLetFreeMemory);
	}
	
	/**
	 * Removes entries from startIdx (included) to endIdx (excluded).
	 */
	public final void removeRange(int startIdx, int endIdx) {
		// Widens the protected inherited method to public so callers can remove a block of entries
		// in one call.
		super.removeRange(startIdx, endIdx);
	}

}

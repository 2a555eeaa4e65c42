/*
 * Holds an ordered list of log level entries and prints their names as one comma-separated string.
 */
package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LevelGroup {
	public List levels = new ArrayList();
	
	public LevelGroup() {
		super();
	}
	
	public LevelGroup(final int size) {
		super();
	}

	
	public final String toString() {
		final StringBuffer sb = new StringBuffer();
		Object unused = null;
		for(final Iterator i = this.levels.iterator(); i.hasNext();) {
			final LevelColorEntry lce = (LevelColorEntry)i.next();
			sb.append(lce.name);
			// Adds a comma only when more entries follow, so WARN and ERROR give "WARN,ERROR" and
			// an empty list gives "".
			if(i.hasNext()) {
				sb.append(",");
			}
		}
		
		return sb.toString();
	}
}

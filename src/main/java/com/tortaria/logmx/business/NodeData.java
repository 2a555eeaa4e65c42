/*
 * Collects log entries under a name and tracks the highest level number among them, along with a
 * count, a label and a tooltip that are set separately.
 */
package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.List;

/**
 * Node data.
 */
public final class NodeData {
	/** Entries */
	private List entries = new ArrayList();
	
	/** Name */
	private String name = null;
	
	/** Max level */
	private int maxLevel = 0;
	
	/** Entry count */
	private int entryCount = 0; 

	/** Label */
	private String label = null;

	/** Tooltip */
	private String tooltip = null;
	
	
	public NodeData(final String name) {
		super();
		
		this.name = name;
	}


	/**
	 * The entry's getLogLevel() must not be null, because its level is read right after the entry
	 * is added.
	 */
	public final void addEntry(final LogEntry le) {
		this.entries.add(le);
		
		// Update max level
		final int level = le.getLogLevel().level;
		// maxLevel starts at 0, so levels of 0 or below never change it; adding levels 2 and then
		// 5 leaves it at 5.
		if(level > this.maxLevel) {
			this.maxLevel = level;
		}
	}
	
	/**
	 * Returns the live list, so changes made through it bypass the maxLevel update in addEntry.
	 */
	public final List getEntries() {
		return this.entries;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final void setName(final String s) {
		this.name = s;
	}

	public final int getMaxLevel() {
		return this.maxLevel;
	}

	public final void setMaxLevel(final int maxLevel) {
		this.maxLevel = maxLevel;
	}
	
    public final String toString() {
		return this.name;
    }

	/**
	 * Replaces the list without recomputing maxLevel.
	 */
	public final void setEntries(final List entries) {
		this.entries = entries;
	}

	/**
	 * addEntry does not update this count; it holds whatever setEntryCount last stored.
	 */
	public final int getEntryCount() {
		return this.entryCount;
	}

	public final void setEntryCount(final int entryCount) {
		this.entryCount = entryCount;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(final String label) {
		this.label = label;
	}

	public final String getTooltip() {
		return this.tooltip;
	}

	public final void setTooltip(final String tooltip) {
		this.tooltip = tooltip;
	}
}

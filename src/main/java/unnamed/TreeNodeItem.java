/*
 * Tree node that is either a header identified by an index or a leaf that wraps a LevelColorEntry.
 * isHeader tells the two kinds apart.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeNodeItem extends DefaultMutableTreeNode {
	private com.tortaria.logmx.business.LevelColorEntry entry = null;
	private boolean header = false;
	/**
	 * Stays -1 for entry nodes, while entry stays null for header nodes.
	 */
	private int index = -1;

	public TreeNodeItem(com.tortaria.logmx.business.LevelColorEntry entry) {
		super();
		this.entry = entry;
		this.header = false;
	}

	public TreeNodeItem(int headerIndex) {
		super();

		this.index = headerIndex;
		this.header = true;
	}

	public final boolean isHeader() {
		return this.header;
	}

	public final int getIndex() {
		return this.index;
	}

	public final com.tortaria.logmx.business.LevelColorEntry getEntry() {
		return this.entry;
	}

	public final String toString() {
		// Produces debug-style text such as "true 2 null" for header 2. A JTree using the default
		// renderer shows this text as the node label.
		return "" + this.header + " " + this.index + " " + this.entry;
	}
}

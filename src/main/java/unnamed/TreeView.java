/*
 * Tree of level colour entries grouped under one header node per level, groups in descending level
 * order and entries within a group sorted by name. The root node is static, so every TreeView and
 * the static helpers addNode and getEntriesMap share one set of nodes. setEntries rebuilds that
 * set, records the highest level and calls reloadTree, which expands all rows and lets the level
 * panel update its buttons.
 */
package unnamed;

import com.tortaria.logmx.business.LevelColorEntry;
import com.tortaria.logmx.business.LogLevels;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class TreeView extends JTree {
	LevelPanel treeListener = null;
	private GroupTreeCellRenderer renderer = null;
	private static final TreeNodeItem rootNode = new TreeNodeItem((LevelColorEntry) null);
	private int maxLevel = -1;
	private int previousMaxLevel = -1;

	public TreeView(LevelPanel levelPanel) {
		super(rootNode);
		this.treeListener = levelPanel;
		this.renderer = new GroupTreeCellRenderer();
		this.setRootVisible(false);
		this.setShowsRootHandles(true);
		this.setCellRenderer(this.renderer);
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		this.putClientProperty("JTree.lineStyle", "Angled");
		this.addMouseListener(new LevelTreeDoubleClickListener(this));
		this.addTreeSelectionListener(new TreeSelectionRefresher(this));
	}

	/**
	 * Reloading the model collapses the view, so every row is expanded again; getRowCount is
	 * re-read each pass, so rows revealed by an expansion are expanded too.
	 */
	public final void reloadTree() {
		((DefaultTreeModel) this.getModel()).reload();

		for (int i1 = 0; i1 < this.getRowCount(); ++i1) {
			this.expandRow(i1);
		}

		this.treeListener.updateButtons();
	}

	public static TreeNodeItem addNode(LevelColorEntry entry) {
		TreeNodeItem group = null;
		TreeNodeItem child = null;

		// level groups are kept in descending order
		for (int i = 0; i < rootNode.getChildCount(); ++i) {
			// Example: groups 5, 3, 1 and an entry of level 4: 5 neither is below nor equals 4, 3
			// is below, so group 4 is inserted at index 1; a level 0 entry gets a group appended
			// last.
			if ((child = (TreeNodeItem) rootNode.getChildAt(i)).getIndex() < entry.level) {
				group = new TreeNodeItem(entry.level);
				rootNode.insert(group, i);
				break;
			}

			if (child.getIndex() == entry.level) {
				group = child;
				break;
			}
		}

		if (group == null) {
			group = new TreeNodeItem(entry.level);
			rootNode.add(group);
		}

		TreeNodeItem newNode = new TreeNodeItem(entry);
		boolean inserted = false;

		// entries within a group are sorted by name
		for (int i = 0; i < group.getChildCount(); ++i) {
			// The new entry goes before the first greater name, so an equal name lands after the
			// existing ones.
			if ((child = (TreeNodeItem) group.getChildAt(i)).getEntry().name.compareTo(entry.name) > 0) {
				group.insert(newNode, i);
				inserted = true;
				break;
			}
		}

		if (!inserted) {
			group.add(newNode);
		}

		return newNode;
	}

	protected final TreeNodeItem getSelectedNode() {
		int[] rows;
		if ((rows = this.getSelectionRows()) != null) {
			if (rows.length != 0) {
				TreePath path = this.getPathForRow(rows[0]);
				return (TreeNodeItem) path.getLastPathComponent();
			}
		}

		return null;
	}

	/**
	 * Always detaches child 0 because each removal shifts the rest down; childCount is read once
	 * since the live count shrinks during the loop.
	 */
	private static final void removeNodeRecursively(DefaultMutableTreeNode node) {
		int childCount = node.getChildCount();
		DefaultMutableTreeNode child;
		int i = 0;

		while (i < childCount) {
			removeNodeRecursively(child = (DefaultMutableTreeNode) node.getChildAt(0));
			child.removeFromParent();
			++i;
		}

		node.removeFromParent();
	}

	public final LevelPanel getListener() {
		return this.treeListener;
	}

	public final void removeSelectedNode() {
		TreeNodeItem node;
		if ((node = this.getSelectedNode()) != null) {
			node.removeFromParent();
		}

	}

	public final TreeNodeItem getSelectedGroup() {
		TreeNodeItem node;
		if ((node = this.getSelectedNode()) == null) {
			return null;
		} else {
			return node.isHeader() ? node : (TreeNodeItem) node.getParent();
		}
	}

	/**
	 * The break leaves only the inner loop, so later groups are still scanned and the last equal
	 * entry found ends up selected and scrolled into view.
	 */
	protected final void selectEntry(LevelColorEntry target) {
		for (int i = 0; i < rootNode.getChildCount(); ++i) {
			TreeNodeItem group = (TreeNodeItem) rootNode.getChildAt(i);
			int j = 0;

			while (j < group.getChildCount()) {
				TreeNodeItem child;
				LevelColorEntry entry;
				if ((entry = (child = (TreeNodeItem) group.getChildAt(j)).getEntry()).equals(target)) {
					TreeNode[] nodes = child.getPath();
					TreePath path = new TreePath(nodes);
					this.setSelectionPath(path);
					this.scrollPathToVisible(path);
					break;
				}

				++j;
			}
		}

	}

	public static Map getEntriesMap() {
		HashMap map = new HashMap();

		for (int i = 0; i < rootNode.getChildCount(); ++i) {
			TreeNodeItem group = (TreeNodeItem) rootNode.getChildAt(i);

			for (int j = 0; j < group.getChildCount(); ++j) {
				TreeNodeItem child;
				LevelColorEntry entry = (child = (TreeNodeItem) group.getChildAt(j)).getEntry();
				map.put(entry.name, entry);
			}
		}

		return map;
	}

	public final int getMaxLevel() {
		return this.maxLevel;
	}

	public final int getPreviousMaxLevel() {
		return this.previousMaxLevel;
	}

	public final void setEntries(Collection entries, boolean combineWithExisting) {
		// Detaches every descendant of the shared root; the root has no parent, so it stays in
		// place.
		removeNodeRecursively(rootNode);

		while (rootNode.getChildCount() != 0) {
			((DefaultMutableTreeNode) rootNode.getChildAt(0)).removeFromParent();
		}

		LogLevels.normalizeLevels(entries);
		int highestLevel = Integer.MIN_VALUE;
		Iterator iterator = entries.iterator();

		LevelColorEntry levelEntry;
		while (iterator.hasNext()) {
			if ((levelEntry = (LevelColorEntry) iterator.next()).level > highestLevel) {
				highestLevel = levelEntry.level;
			}
		}

		for (int level = 1; level <= 2; ++level) {
			rootNode.insert(new TreeNodeItem(level), 0);
		}

		// Inserting each group at index 0 leaves them descending, e.g. highest 4 gives 4, 3, 2, 1;
		// groups 2 and 1 exist even for an empty collection.
		for (int level = 3; level <= highestLevel; ++level) {
			rootNode.insert(new TreeNodeItem(level), 0);
		}

		// With an empty collection highestLevel stays Integer.MIN_VALUE, and subtracting 1 wraps
		// previousMaxLevel to Integer.MAX_VALUE.
		this.maxLevel = highestLevel;
		this.previousMaxLevel = highestLevel - 1;
		Iterator entryIterator = entries.iterator();

		while (entryIterator.hasNext()) {
			LevelColorEntry entry = (LevelColorEntry) entryIterator.next();
			if (combineWithExisting) {
				entry = (LevelColorEntry) entry.clone();
			}

			addNode(entry);
		}

		this.reloadTree();
	}

	public final void reloadFromMap() {
		// The map is built before setEntries clears the tree, and its values are re-added without
		// cloning; entries sharing a name collapse to one.
		this.setEntries(getEntriesMap().values(), false);
	}
}

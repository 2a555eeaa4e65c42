package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.TreeCellRenderer;

/**
 * Label responsible for displaying a tree node. The icon is chosen from the
 * node level (directory, package, class, jar or root) and the text is the
 * node name.
 * 
 */
public final class TreeNodeRenderer extends JLabel implements TreeCellRenderer {
	/**
	 * Icon for a directory node.
	 */
	private static ImageIcon dirIcon = new ImageIcon(XtToolkit
			.getPicsFile("node_dir.png"));
	/**
	 * Icon for a package node.
	 */
	private static final ImageIcon packageIcon = TreeItemRenderer.packIcon;
	/**
	 * Icon for a class node.
	 */
	private static final ImageIcon classIcon = TreeItemRenderer.classIcon;
	/**
	 * Icon for a jar node.
	 */
	private static final ImageIcon jarIcon = new ImageIcon(XtToolkit
			.getPicsFile("node_jar.png"));
	/**
	 * Icon for a root level node.
	 */
	private static final Icon rootIcon = LogMxToolBar.errorFileIcon;
	/**
	 * Color used when rendering the currently selected item.
	 */
	private static final Color selectionColor = TreeItemRenderer.primaryColor;


	/**
	 * Create a new tree node renderer.
	 */
	public TreeNodeRenderer() {
		super();
		// Opaque so the background set for each cell is actually painted; a JLabel is transparent
		// by default.
		setOpaque(true);
	}


	/**
	 * Get the label component to render a tree node.
	 * 
	 * @param tree
	 *            tree where the label will get rendered. Its background is used
	 *            for unselected nodes.
	 * @param value
	 *            value being rendered. It must be a <code>TreeEntry</code>
	 *            object.
	 * @param isSelected
	 *            true if the cell is to be rendered with the selection
	 *            highlighted colors.
	 * @param expanded
	 *            true if the node containing the value is currently expanded.
	 * @param leaf
	 *            true if the value is currently leaf.
	 * @param row
	 *            row index of the rendered value.
	 * @param hasFocus
	 *            true if this value has currently the focus and false otherwise.
	 * @return the renderer label for selected node.
	 */
	public final Component getTreeCellRendererComponent(JTree tree,
			Object value, boolean isSelected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		TreeEntry entry = (TreeEntry) value;
		Icon icon = null;
		// Levels outside 0 to 4 get no icon.
		switch (entry.getLevel()) {
		case 0:
			icon = dirIcon;
			break;
		case 1:
			icon = packageIcon;
			break;
		case 2:
			icon = classIcon;
			break;
		case 3:
			icon = jarIcon;
			break;
		case 4:
			icon = rootIcon;
			break;
		}
		// One label instance is reused for every cell, so background, icon and text are set again
		// on each call.
		setBackground(isSelected ? selectionColor : tree.getBackground());
		setIcon(icon);
		setText(entry.getName());
		return this;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setBackground(Color color) {
		// Look-and-feel resource colors are replaced by null, so the look and feel cannot impose
		// its default background; a null background shows the parent's color. If the tree
		// background passed above is such a resource, it becomes null too.
		if (color instanceof ColorUIResource) {
			color = null;
		}
		super.setBackground(color);
	}
}

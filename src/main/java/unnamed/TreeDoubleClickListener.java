package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

public final class TreeDoubleClickListener extends MouseAdapter
{
	private PackageTree tree;

	public TreeDoubleClickListener(PackageTree tree)
	{
		this.tree = tree;
	}

	@Override
	public final void mousePressed(MouseEvent ev)
	{
		// Only a double left click on a class node (entry level 2) selects its value and activates the handler;
		// clicks off any row are ignored.
		int x = ev.getX();
		int y = ev.getY();
		int row = tree.getRowForLocation(x, y);
		TreePath path = tree.getPathForRow(row);

		if (path == null)
		{
			return;
		}

		if (ev.getButton() == MouseEvent.BUTTON1)
		{
			if (ev.getClickCount() == 2)
			{
				TreeEntry node = (TreeEntry) path.getLastPathComponent();
				int type = node.getEntryLevel();

				// Only class nodes are handled
				if (type == 2)
				{
					tree.getOwner().accept(node.getValue());
					tree.getOwner().fire();
				}
			}
		}
	}
}

package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

public final class TreeDoubleClickListener extends MouseAdapter
{
	private ItemTree tree;

	public TreeDoubleClickListener(ItemTree tree)
	{
		this.tree = tree;
	}

	@Override
	public final void mousePressed(MouseEvent ev)
	{
		// Only a double left click on a level-2 node selects its value and activates the handler;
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
				int type = node.getLevel();

				// Only nodes of level 2 are handled
				if (type == 2)
				{
					tree.getHandler().setSelectedValue(node.getValue());
					tree.getHandler().activate();
				}
			}
		}
	}
}

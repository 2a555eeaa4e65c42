/*
 * Adds a colour entry to the group selected in the owner's level tree. With no selection it warns
 * and stops; otherwise it lets the user edit a new entry and, only if the dialog is confirmed,
 * stores it and reloads the tree.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;
import com.tortaria.logmx.business.LevelColorEntry;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddGroupListener
implements ActionListener
{
	private LevelPanel owner;

	AddGroupListener(LevelPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Retrieve selected group first ...
		TreeNodeItem selectedGroup;
		if ((selectedGroup = owner.levelTree.getSelectedGroup()) == null)
		{
			XtToolkit.dialogWarning("No group selected", owner.config);
			return;
		}

		// Create new entry ...
		int level = selectedGroup.getIndex();
		// A new entry starts with an empty name and white colour, at the selected group's index.
		LevelColorEntry entry = new LevelColorEntry("", level, Color.WHITE);

		// Let the user edit the new entry

		DialogController dlg =  new DialogController
		(
			owner.config,
			entry,
			TreeView.getEntriesMap()
		);

		if (dlg.showDialog())
		{
			// Add new entry ...
			owner.modified = true;
			TreeView.addNode(entry);
			owner.levelTree.reloadTree();
		}
	}
}

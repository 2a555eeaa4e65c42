/*
 * Asks for confirmation, with the owner's config as the parent. Only on Yes does it mark the panel
 * modified, remove the selected tree node and reload the tree.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class RemoveLevelListener implements ActionListener
{
	private LevelPanel owner;
	
	RemoveLevelListener(LevelPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		int answer;
		if((answer = XtToolkit.dialogQuestion("Do you really want to remove this level ?", this.owner.config)) == JOptionPane.YES_OPTION)
		{
			this.owner.modified = true;
			this.owner.levelTree.removeSelectedNode();
			this.owner.levelTree.reloadTree();
		}
	}
}

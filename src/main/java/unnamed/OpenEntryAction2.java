package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class OpenEntryAction2 extends AbstractAction
{
	private ComponentRoot handler;
	private MainPopupMenu parent;
	
	
	OpenEntryAction2(MainPopupMenu parent, String label, Icon icon, ComponentRoot handler)
	{
		super(label, icon);
		this.parent = parent;
		this.handler = handler;
	}


	/**
	 * Selects the tree node under the popup menu; when the menu has no node, nothing happens.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// get tree node
		LevelTreeNode node = MainPopupMenu.getTreeNode(parent);

		// verify node
		if(node != null)
		{
			handler.selectNode(node, false, false);
		}
	}
}

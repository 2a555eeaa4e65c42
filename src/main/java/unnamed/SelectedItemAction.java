/*
 * Popup menu action that collapses the tree node currently selected in the owning TreePopupMenu,
 * through its treePanel; the name and icon only go to AbstractAction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

final class SelectedItemAction
extends AbstractAction
{
	private TreePopupMenu owner;
	
	SelectedItemAction( TreePopupMenu owner, String name, Icon icon )
	{
		super( name, icon );
		this.owner = owner;
	}
	
	
	public final void actionPerformed( ActionEvent evt )
	{
		LevelTreeNode node = TreePopupMenu.getSelectedNode( this.owner );
		// If getSelectedNode gives null, the action does nothing.
		if ( node != null )
		{
			this.owner.treePanel.collapseNode( node );
		}
	}
}

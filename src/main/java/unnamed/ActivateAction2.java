package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tortaria.logmx.business.LevelTreeNode;

/**
 * Applies the tree's selected level node to the handler, with both flags false; nothing happens
 * when no node is selected.
 */
final class ActivateAction2 extends AbstractAction
{
	private ComponentRoot handler;
	private LevelTreePanel owner;
	
	ActivateAction2(LevelTreePanel owner, String name, Icon icon, ComponentRoot handler)
	{
		super(name, icon);
		this.owner = owner;
		this.handler = handler;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		final LevelTreeNode node = owner.getSelectedNode();
		
		if (node != null)
			handler.applyNode(node, false, false);
	}
}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that just asks the owner's controller to empty the current file.
 */
final class IconDelegateAction extends AbstractAction
{
	private ToolbarHolder owner;

	IconDelegateAction(ToolbarHolder owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.controller.emptyCurrentFile();
	}
}

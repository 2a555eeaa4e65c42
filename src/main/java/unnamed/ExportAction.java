package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Closes the tab that is current when the action fires, not when it was created.
 */
final class ExportAction extends AbstractAction
{
	private WindowMenu owner;

	ExportAction(WindowMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		this.owner.controller.closeTab(this.owner.controller.getCurrentTab());
	}
}

/*
 * Action that keeps the help window above other windows exactly while the toolbar's always-on-top
 * button is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleOptionAction extends AbstractAction
{
	private HelpToolbar owner;

	ToggleOptionAction(HelpToolbar _owner)
	{
		super();
		this.owner = _owner;
	}

	public final void actionPerformed(ActionEvent event)
	{
		owner.helpWindow.setAlwaysOnTop(owner.alwaysOnTopButton.isSelected());
	}

}

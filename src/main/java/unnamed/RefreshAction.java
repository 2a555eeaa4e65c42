/*
 * Action that asks the owning ProgramAlertEditorDialog to close by calling closeDialog with true;
 * it keeps no state besides the owner.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction extends AbstractAction
{
	private ProgramAlertEditorDialog owner;

	RefreshAction(ProgramAlertEditorDialog owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.closeDialog(true);
	}
}

/*
 * Button listener that runs the dialog's browseProgram and then its fillDefaultDirectory, in that
 * order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgramBrowseTrigger implements ActionListener
{
	private ProgramAlertEditorDialog owner;
	
	ProgramBrowseTrigger(ProgramAlertEditorDialog owner)
	{
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		this.owner.browseProgram();
		this.owner.fillDefaultDirectory();
	}
}

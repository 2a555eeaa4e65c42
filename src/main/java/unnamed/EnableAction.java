/*
 * Action whose trigger closes the given mail configuration dialog, passing true to its closeDialog
 * call.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EnableAction
extends AbstractAction
{
	private MailConfigDialog target;

	EnableAction(MailConfigDialog target, String label)
	{
		super(label);
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e)
	{
		target.closeDialog(true);
	}
}

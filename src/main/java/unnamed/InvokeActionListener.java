/*
 * Action listener that passes each action event on to the owning alert editor dialog's
 * editEmailSettings method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvokeActionListener implements ActionListener
{
	private AlertEditorDialog	owner	= null;

	InvokeActionListener( AlertEditorDialog owner )
	{
		this.owner = owner;
	}

	public final void actionPerformed( ActionEvent ae )
	{
		owner.editEmailSettings();
	}
}

/*
 * Swing action, labelled with the given name, that disposes the owning about dialog whenever it is
 * performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class AboutCloseAction extends AbstractAction
{
	private AboutDialog dialog;

	AboutCloseAction(AboutDialog _dialog, String _name)
	{
		super(_name);
		this.dialog = _dialog;
	}

	public final void actionPerformed(ActionEvent _e)
	{
		dialog.dispose();
	}

}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction2 extends AbstractAction
{
	private MessageDialog owner;

	CloseAction2(MessageDialog owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// Exit from the dialog
		this.owner.dispose();
	}
}

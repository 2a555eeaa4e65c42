package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Runs the host's current session from the edit menu.
 */
final class RunAction2 extends AbstractAction
{
	private EditMenu owner;
	
	RunAction2(EditMenu owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		owner.host.getSession().run();
	}
}

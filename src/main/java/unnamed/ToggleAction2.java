package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ToggleAction2 extends AbstractAction
{
	private ActionHolder owner;
	
	ToggleAction2(ActionHolder owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		if(this.owner.toggle.isActive())
			this.owner.toggle.deactivate();
		else
			this.owner.toggle.activate();
	}
}

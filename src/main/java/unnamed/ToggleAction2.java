package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ToggleAction2 extends AbstractAction
{
	private FileMenu owner;
	
	ToggleAction2(FileMenu owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		this.owner.getMainFrame().exitApplication();
	}
}

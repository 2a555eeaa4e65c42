/*
 * Menu action that asks the file menu's main frame to exit the application when it is fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ExitAction extends AbstractAction
{
	private FileMenu owner;
	
	ExitAction(FileMenu owner, String text, Icon icon)
	{
		super(text, icon);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		this.owner.getMainFrame().exitApplication();
	}
}

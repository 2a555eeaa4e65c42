/*
 * Popup menu action that moves the log split pane's divider toward its far end.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSplitPane;

final class DividerMoveAction extends AbstractAction
{
	private LogTextPopupMenu owner;
	
	DividerMoveAction(LogTextPopupMenu owner, String name, LogTextPanel logTextPanel)
	{
		super(name);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		final JSplitPane splitPane = owner.owner.owner.logSplit;
		// Asks for 100 pixels past the maximum location, so the divider goes as far as the split
		// pane allows.
		splitPane.setDividerLocation(splitPane.getMaximumDividerLocation() + 100);
	}
}

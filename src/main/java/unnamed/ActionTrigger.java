/*
 * Action listener that calls the static GeneralOptionsPanel.flushRecentFiles for its owning panel
 * each time an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionTrigger implements ActionListener
{
	private GeneralOptionsPanel owner;
	
	ActionTrigger(GeneralOptionsPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent evt)
	{
		GeneralOptionsPanel.flushRecentFiles(this.owner);
	}
}

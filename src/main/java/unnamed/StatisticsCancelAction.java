/*
 * Cancel action that hides the statistics dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StatisticsCancelAction extends AbstractAction
{
	private StatisticsDialog owner;
	
	StatisticsCancelAction(StatisticsDialog owner, String name)
	{
		super(name);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		// Hiding rather than disposing keeps the same dialog instance and its components for the
		// next time it is shown.
		owner.setVisible(false);
	}
}

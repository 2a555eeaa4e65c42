/*
 * Calls the static showStatistics on the owning StatisticsDialog for every action event; it keeps
 * no state besides the owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewerActionListener implements ActionListener
{
	private StatisticsDialog owner;

	ViewerActionListener(StatisticsDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		StatisticsDialog.showStatistics(this.owner);
	}
}

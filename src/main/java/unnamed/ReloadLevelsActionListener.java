/*
 * After closing any open cell editors, resets the options dialog's level tree from all log levels
 * and refreshes the redirect panel's combo boxes.
 */
package unnamed;

import com.tortaria.logmx.business.LogLevels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadLevelsActionListener implements ActionListener
{
	private OptionsDialog frame;


	ReloadLevelsActionListener(OptionsDialog frame)
	{
		this.frame = frame;
	}


	public final void actionPerformed(ActionEvent event)
	{
		// stop editing
		frame.closeEditors();

		// reload values
		frame.levelsPanel.getLevelTree().setEntries(LogLevels.getAllLevels(), true);
		frame.redirectsPanel.refreshComboBoxes();
	}
}

package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class LevelListDoubleClickListener
extends MouseAdapter
{
	/**
	 * LevelConfirmTask reads this field when it runs. A click count of exactly two is required, so
	 * a third click in the same burst does nothing.
	 */
	final DialogController dialog;
	private ExistingLevelsChooserPanel panel;

	// Constructs new listener instance,
	// referencing the given panel and dialog
	LevelListDoubleClickListener(ExistingLevelsChooserPanel panel, DialogController dlg)
	{
		this.panel = panel;
		this.dialog = dlg;
	}

	// Acts on a left double-click while a level is selected
	public final void mouseClicked(MouseEvent e)
	{
		// Only left double-clicks are handled
		if (e.getClickCount() != 2 || e.getButton() != MouseEvent.BUTTON1)
			return;

		// Without a selected level, the double-click does nothing.
		if (panel.levelList.getSelectedIndex() != -1)
		{
			// Confirming is deferred, so the current mouse event finishes first.
			SwingUtilities.invokeLater
			(
				new LevelConfirmTask(this)
			);
		}
	}
}

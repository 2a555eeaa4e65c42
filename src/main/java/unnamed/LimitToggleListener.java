package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reapplies all AutoRefreshPanel settings whenever the entries-limit toggle changes.
 */
final class LimitToggleListener implements ActionListener
{
	private AutoRefreshPanel owner = null;

	LimitToggleListener( AutoRefreshPanel owner )
	{
		this.owner = owner;
	}

	/**
	 * Applies the entries-limit toggle state to the auto-refresh settings.
	 */
	public final void actionPerformed( ActionEvent ae )
	{
		owner.applySettings();
	}
}

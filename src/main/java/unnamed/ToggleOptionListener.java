/*
 * On each action, copies the scroll lock toggle's selected state into
 * AppConfig.autoRefreshScrollLock, so the setting follows the button immediately.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleOptionListener implements ActionListener
{
	private AutoRefreshPanel owner = null;

	ToggleOptionListener( AutoRefreshPanel owner )
	{
		this.owner = owner;
	}

	public final void actionPerformed( ActionEvent ae )
	{
		AppConfig.autoRefreshScrollLock = owner.scrollLockToggle.isSelected();
	}
}

/*
 * Forwards every action event to the owning AutoRefreshPanel by calling reloadAlerts; the event's
 * source and contents are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoRefreshAlertsActionListener
implements ActionListener
{
	private AutoRefreshPanel owner;
	
	AutoRefreshAlertsActionListener( AutoRefreshPanel owner )
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed( final ActionEvent evt )
	{
		this.owner.reloadAlerts();
	}
}

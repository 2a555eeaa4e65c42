package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateListener implements ItemListener
{
	private ProxySettingsDialog owner;


	ItemStateListener(ProxySettingsDialog owner)
	{
		this.owner = owner;
	}
	
	
	/**
	 * Called on both selection and deselection; enabled states are updated before the fields are
	 * refreshed.
	 */
	public final void itemStateChanged(ItemEvent event)
	{
		// update enabled states
		owner.updateEnabledStates();
		
		// recheck whether OK can be enabled
		ProxySettingsDialog.updateOkButtonState(owner);
	}
}

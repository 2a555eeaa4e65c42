/*
 * On any item state change, whether to selected or to deselected, calls
 * updateProcessPackageEnabled on the distribution options panel.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RefreshOnChangeListener implements ItemListener
{
	private DistributionOptionsPanel	owner	= null;

	RefreshOnChangeListener( DistributionOptionsPanel owner )
	{
		this.owner = owner;
	}

	public final void itemStateChanged( ItemEvent ie )
	{
		owner.updateProcessPackageEnabled();
	}
}

/*
 * On each item event, selected or deselected, asks the owning ActivityOptionsPanel to recompute
 * its compare counts.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class UpdateItemListener
implements ItemListener
{
	private ActivityOptionsPanel owner;
	
	UpdateItemListener( ActivityOptionsPanel owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	public final void itemStateChanged( final ItemEvent evt )
	{
		this.owner.updateCompareCounts();
	}
}

/*
 * Item listener that calls refresh on the given Refreshable only when an item becomes selected;
 * deselection events do nothing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemSelectionListener implements ItemListener
{
	private Refreshable owner;
	
	ItemSelectionListener(AddParserDialog owner, Refreshable refreshable)
	{
		super();
		this.owner = refreshable;
	}
	
	public final void itemStateChanged(ItemEvent evt)
	{
		if(evt.getStateChange() == ItemEvent.SELECTED)
		{
			Object formatName = evt.getItem();
			this.owner.refresh();
		}
	}
}

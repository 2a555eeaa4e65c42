/*
 * Asks its search controller to update visibility on every selection or deselection of the watched
 * item.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemToggleListener implements ItemListener
{
	private SearchController owner;
	
	ItemToggleListener(SearchController s)
	{
		owner = s;
	}
	
	public final void itemStateChanged(ItemEvent e)
	{
		owner.updateVisibility();
	}
}

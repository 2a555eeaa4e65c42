/*
 * Calls refreshTime on the owning TimeOfDayPanel for every item state change, both selection and
 * deselection events.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FilterChangeListener implements ItemListener
{
	private TimeOfDayPanel owner;

	FilterChangeListener(TimeOfDayPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		owner.refreshTime();
	}
}

/*
 * Turns a month or year combo choice in CalendarPanel into a new date: it copies the panel's
 * calendar, applies the selected month and year, and calls setDate while notifyChanges is switched
 * off.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

final class ComboChangeListener
implements ItemListener
{
	private CalendarPanel owner;
	
	ComboChangeListener( CalendarPanel owner )
	{
		this.owner = owner;
	}
	
	@Override
	public final void itemStateChanged( final ItemEvent evt )
	{
		if ( evt.getStateChange() == ItemEvent.DESELECTED )
		{
			// NOOP
			return;
		}
		if ( !owner.updating )
		{
			return;
		}
		if ( owner.monthCombo.getSelectedIndex() >= 0 &&
				owner.yearCombo.getSelectedItem() != null )
		{
			// The clone leaves owner.calendar untouched; the combo index is used directly as the
			// zero-based Calendar.MONTH, so index 0 means January.
			final Calendar newCal =  ( Calendar )owner.calendar.clone();
			newCal.set( Calendar.MONTH, owner.monthCombo.getSelectedIndex() );
			newCal.set( Calendar.YEAR, ( ( Integer )owner.yearCombo.getSelectedItem() ).intValue() );
			
			owner.notifyChanges = false;
			owner.setDate( newCal.getTime(), false );
			owner.notifyChanges = true;
		}
	}
}

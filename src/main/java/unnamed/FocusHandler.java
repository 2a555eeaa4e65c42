package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * Used to intervene when this panels's focus changes
 *
 */
final class FocusHandler
extends FocusAdapter
{
	final CalendarPanel owner;

	FocusHandler(CalendarPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * The new focus owner may not be settled when focus is lost, so the check runs later.
	 */
	public final void focusLost(FocusEvent fe)
	{
		// Defer the check until the focus change has completed
		SwingUtilities.invokeLater(new FocusLossChecker(this));
	}
}

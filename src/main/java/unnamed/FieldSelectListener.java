package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Rebuilds the operator list when another field is selected.
 */
final class FieldSelectListener implements ItemListener
{
	private SearchController owner;
	
	FieldSelectListener(SearchController s)
	{
		owner = s;
	}
	
	public final void itemStateChanged(ItemEvent e)
	{
		// DESELECTED events are skipped, so operators are rebuilt only for the newly selected
		// field.
		if (e.getStateChange() == ItemEvent.SELECTED)
			owner.updateOperators();
	}
}

/*
 * When the activity toggle becomes selected, makes the dialog's activity view the current graph,
 * shows the activity card and deselects the distribution toggle.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ActivityViewListener implements ItemListener
{
	private StatisticsDialog	owner	= null;

	ActivityViewListener( StatisticsDialog owner )
	{
		this.owner = owner;
	}

	public final void itemStateChanged( ItemEvent ie )
	{
		// Deselection events also arrive here and are ignored by this check.
		if ( owner.activityToggle.isSelected() )
		{
			owner.graphSelector = owner.activityView;
			owner.cardLayout.show( owner.cardPanel, "activity" );
			owner.distributionToggle.setSelected( false );
		}
	}
}

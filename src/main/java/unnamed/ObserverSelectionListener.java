/*
 * Forwards list selection changes to an Observer once the selection settles, calling update with a
 * null observable and a null argument.
 */
package unnamed;

import java.util.Observer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ObserverSelectionListener implements ListSelectionListener
{
	private Observer	observer	= null;

	ObserverSelectionListener( EntriesTable owner, Observer observer )
	{
		this.observer = observer;
	}

	public final void valueChanged( ListSelectionEvent lse )
	{
		// Intermediate events while the selection is still adjusting are skipped, so the observer
		// runs once for each completed change.
		if ( !lse.getValueIsAdjusting() )
		{
			observer.update( null, null );
		}
	}
}

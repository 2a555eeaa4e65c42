/*
 * Notifies an observer on every mouse drag, passing null for both the observable and the argument.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Observer;

final class DragObserverListener
extends MouseMotionAdapter
{
	private Observer observer;
	
	DragObserverListener(EntriesTable owner, Observer observer) 
	{
		this.observer = observer;
	}
	
	public final void mouseDragged(MouseEvent e)
	{
		observer.update(null, null);
	}
}

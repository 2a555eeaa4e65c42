/*
 * Calls updateButtons on the owner's owner for every mouse drag event, so button state is
 * refreshed while the drag is in progress.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragListener extends MouseMotionAdapter
{
	private MenuHolder owner;

	DragListener(MenuHolder owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseDragged(MouseEvent ev)
	{
		owner.owner.updateButtons();
	}
}

package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragListener3 extends MouseMotionAdapter
{
	private ParserListPanel target = null;

	DragListener3( EntryTable2 list, ParserListPanel panel )
	{
		super();
		this.target = panel;
	}

	/**
	 * Dragging can change the selection, so the button states are refreshed.
	 */
	public final void mouseDragged( MouseEvent me )
	{
		target.updateButtons();
	}
}

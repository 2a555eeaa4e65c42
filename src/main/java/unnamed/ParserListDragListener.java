/*
 * Calls updateButtons on the parser list panel for every mouse drag over the component this
 * listener is attached to.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ParserListDragListener extends MouseMotionAdapter
{
	private ParserListPanel target = null;

	ParserListDragListener( ParserListTable list, ParserListPanel panel )
	{
		super();
		this.target = panel;
	}

	public final void mouseDragged( MouseEvent me )
	{
		target.updateButtons();
	}
}

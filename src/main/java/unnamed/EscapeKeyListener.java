/*
 * Closes the owning CalendarPanel when Escape is pressed; other keys are ignored, and only key
 * presses are handled.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeKeyListener extends KeyAdapter
{
	private CalendarPanel owner;

	EscapeKeyListener(CalendarPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent ev)
	{
		if (ev.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			this.owner.close();
		}
	}
}

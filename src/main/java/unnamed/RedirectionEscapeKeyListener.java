/*
 * Hides the panel's config dialog when Escape is pressed; every other key is ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RedirectionEscapeKeyListener
extends KeyAdapter
{
	private RedirectionPanel panel;

	RedirectionEscapeKeyListener(RedirectionPanel panel)
	{
		this.panel = panel;
	}

	public final void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			panel.config.hideDialog();
	}
}

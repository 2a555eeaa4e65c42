/*
 * Gives a JLabel click and hover behavior: a left click runs the supplied Runnable, and entering
 * or leaving the label switches between the two icons passed to the constructor.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class HoverIconListener extends MouseAdapter
{
	private JLabel label;
	private Runnable action;
	private ImageIcon normalIcon;
	private ImageIcon hoverIcon;

	HoverIconListener(JLabel label, Runnable action, ImageIcon icon, ImageIcon overIcon)
	{
		super();
		this.label = label;
		this.action = action;
		this.normalIcon = icon;
		this.hoverIcon = overIcon;
	}

	@Override
	public final void mouseClicked(MouseEvent ev)
	{
		// Right or middle clicks, and any click while the label is disabled, are ignored.
		if (label.isEnabled() && (ev.getButton() == MouseEvent.BUTTON1))
		{
			action.run();
		}
	}

	@Override
	public final void mouseEntered(MouseEvent ev)
	{
		// Entering shows the icon passed as icon; exiting shows the one passed as overIcon.
		label.setIcon(normalIcon);
	}

	@Override
	public final void mouseExited(MouseEvent ev)
	{
		label.setIcon(hoverIcon);
	}
}

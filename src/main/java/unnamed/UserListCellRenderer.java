/*
 * Renders each UserAccount as one reused label with its toLabel text, a shared user icon, and the
 * list's font and colors.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer for individual rows of the users list.
 */
public final class UserListCellRenderer
extends JLabel implements ListCellRenderer
{
	private static ImageIcon userIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_user.png"));
	

	public final Component getListCellRendererComponent(JList list, Object obj,
		int row, boolean selected, boolean hasFocus)
	{
		// Other values get the label back unchanged, still showing the last rendered row.
		if(obj == null || !(obj instanceof UserAccount))
		{
			// not a user account
			return this;
		}
		
		UserAccount user = (UserAccount)obj;
		
		if(selected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		
		setText(user.toLabel());
		setEnabled(list.isEnabled());
		// JLabel is non-opaque by default, so without this the background colors set above would
		// not be painted.
		setOpaque(true);
		setIcon(userIcon);
		setFont(list.getFont());
		return this;
	}
}

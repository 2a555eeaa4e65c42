/*
 * Action, built with a title and icon, that opens the help index page from the application's help
 * directory over the owning FileMenu's main frame.
 */
package unnamed;

import com.tortaria.logmx.LogMX;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RefreshFieldsAction extends AbstractAction
{
	private FileMenu owner;

	RefreshFieldsAction(FileMenu _owner, String _title, Icon _icon)
	{
		super(_title, _icon);
		this.owner = _owner;
	}

	/**
	 * Shows the help window next to the main frame.
	 */
	public final void actionPerformed(ActionEvent _e)
	{
		HelpFrame.show(owner.getMainFrame(), "Help", LogMX.getHelpDir() + "index.html");
	}

}

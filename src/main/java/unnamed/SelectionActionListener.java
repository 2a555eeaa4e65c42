/*
 * Menu listener that, when fired, shows the tab whose id matches the file context given at
 * construction, through the owner's controller.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionActionListener implements ActionListener
{
	private FileContext target;
	private TabSelectionMenuItem parent;


	SelectionActionListener(TabSelectionMenuItem parent, WindowMenu windowMenu, FileContext file)
	{
		this.parent = parent;
		this.target = file;
	}

	
	public final void actionPerformed(ActionEvent event)
	{
		parent.owner.getController().getTabBar().showTabById(target.getId());
	}
}

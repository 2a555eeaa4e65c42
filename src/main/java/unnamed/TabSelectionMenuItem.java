/*
 * Menu item labeled with a file context's name, whose action listener is built with that context
 * and this item's window menu.
 */
package unnamed;

import javax.swing.JMenuItem;

final class TabSelectionMenuItem extends JMenuItem
{
	final WindowMenu owner;

	public TabSelectionMenuItem(WindowMenu owner, FileContext fileContext)
	{
		super(fileContext.fileName);
		this.owner = owner;
		addActionListener(new SelectionActionListener(this, owner, fileContext));
	}
}

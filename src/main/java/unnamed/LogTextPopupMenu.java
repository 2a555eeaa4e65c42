/*
 * Builds the context menu of a log text panel in three groups: Find, then Select all and Copy,
 * then Hide.
 */
package unnamed;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public final class LogTextPopupMenu extends EscapeClosingPopupMenu {
	final LogTextPanel owner;
	AbstractAction findAction = null;
	AbstractAction copyAction = null;
	AbstractAction selectAllAction = null;

	public LogTextPopupMenu(LogTextPanel owner) {
		super();
		this.owner = owner;
		
		this.findAction = new SimpleAction(this, "Find...", owner);
		this.selectAllAction = new SelectAllAction(this, "Select all", owner);
		this.copyAction = new ExecuteAction(this, "Copy", owner);
		
		// Unlike the find, copy and select-all actions, the hide action is not kept in a field.
		DividerMoveAction hideAction = new DividerMoveAction(this, "Hide", owner);
		
		this.add(new JMenuItem(this.findAction));
		this.addSeparator();
		this.add(new JMenuItem(this.selectAllAction));
		this.add(new JMenuItem(this.copyAction));
		this.addSeparator();
		this.add(new JMenuItem(hideAction));
		// The popup listener receives both this menu and the panel, so it can act on the panel
		// whenever the menu's popup events fire.
		this.addPopupMenuListener(new EditMenuPopupListener(this, owner));
	}
}

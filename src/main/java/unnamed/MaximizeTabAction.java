/*
 * A popup menu action that, when triggered, scrolls the owner of its tab popup menu to the right.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MaximizeTabAction extends AbstractAction {
	
	private TabPopupMenu owner = null;
	
	MaximizeTabAction(TabPopupMenu owner, String lbl, FileListTabs owner2) {
		super(lbl);
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.owner.scrollRight();
	}
}

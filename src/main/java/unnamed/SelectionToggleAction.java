/*
 * A menu action that copies the warnings menu item's checked state into the owner's showWarnings
 * flag, then repaints the owner so the change shows at once.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectionToggleAction extends AbstractAction {
	
	private FilterMenu owner = null;
	
	SelectionToggleAction(FilterMenu menu, String lbl, EntryMarkerBar bar) {
		super(lbl);
		owner = menu;
	}
	
	public final void actionPerformed(ActionEvent e) {    			
		owner.owner.showWarnings = owner.warningsItem.isSelected();
		owner.owner.repaint();
	}
}

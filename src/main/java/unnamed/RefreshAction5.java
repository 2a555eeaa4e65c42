package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction5 extends AbstractAction {
	
	private HelpToolbar owner = null;
	
	RefreshAction5(HelpToolbar owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// Delegates directly to the help window's refresh when the action fires.
		owner.helpWindow.refresh();		
	}
}

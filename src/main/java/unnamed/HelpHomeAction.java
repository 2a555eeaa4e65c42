/*
 * A toolbar action that, when triggered, tells the owning help toolbar's help window to refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HelpHomeAction extends AbstractAction {
	
	private HelpToolbar owner = null;
	
	HelpHomeAction(HelpToolbar owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.helpWindow.refresh();		
	}
}

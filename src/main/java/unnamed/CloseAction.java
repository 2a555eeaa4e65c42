/*
 * Swing action with the given label that disposes the SystemPropertiesDialog passed at
 * construction when triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction {
	
	private SystemPropertiesDialog owner;
	
	CloseAction(
			final SystemPropertiesDialog owner,
			final String label) {
		super(label);
		this.owner = owner;
	}
	
	public final void actionPerformed(
			final ActionEvent event) {
		owner.dispose();
	}
	
}

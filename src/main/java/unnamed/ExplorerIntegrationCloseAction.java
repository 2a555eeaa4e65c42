/*
 * Action labelled with the given text that disposes the held options panel whenever it is
 * triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExplorerIntegrationCloseAction extends AbstractAction {
	
	private OptionsPanel dialog;
	
	ExplorerIntegrationCloseAction(OptionsPanel d, String text) {
		super(text);
		this.dialog = d;
	}
	
	public final void actionPerformed(ActionEvent evt) {
		dialog.dispose();
	}
}

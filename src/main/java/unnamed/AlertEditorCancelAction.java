/*
 * Swing action, labelled by its constructor argument, that calls confirm(false) on its
 * AlertEditorDialog whenever it is performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class AlertEditorCancelAction extends AbstractAction {

	private AlertEditorDialog dialog;

	AlertEditorCancelAction(AlertEditorDialog dialog, String label){
		super(label);
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e){
		this.dialog.confirm(false);
	}
}

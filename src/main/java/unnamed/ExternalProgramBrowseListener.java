/*
 * Button listener that calls the alert editor dialog's editExternalProgram and ignores the event
 * details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExternalProgramBrowseListener implements ActionListener {
	private AlertEditorDialog owner = null;

	ExternalProgramBrowseListener(AlertEditorDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.editExternalProgram();
	}
}

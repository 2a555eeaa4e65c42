package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener2 implements ActionListener {
	private AlertEditorDialog owner = null;

	ReloadListener2(AlertEditorDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.editExternalProgram();
	}
}

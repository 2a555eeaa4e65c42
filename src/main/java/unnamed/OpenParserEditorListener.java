/*
 * Button listener that creates a new OptionsPanel with the owner's config and does not keep the
 * instance.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenParserEditorListener implements ActionListener {
	private GeneralOptionsPanel owner = null;

	OpenParserEditorListener(GeneralOptionsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		new OptionsPanel(this.owner.config);
	}
}

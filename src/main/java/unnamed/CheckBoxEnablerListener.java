package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckBoxEnablerListener implements ItemListener {
	private EncodingPanel owner = null;

	CheckBoxEnablerListener(EncodingPanel owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent evt) {
		// The charset combo is enabled exactly when the specific encoding button is selected.
		this.owner.charsetCombo
				.setEnabled(this.owner.specificEncodingButton
						.isSelected());
	}
}

/*
 * On focus gain, selects all text in the owner's max-entries field, so the next keystroke replaces
 * the old value.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ComboSelectAllOnFocusListener extends FocusAdapter {
	private AutoRefreshPanel owner = null;

	ComboSelectAllOnFocusListener(AutoRefreshPanel owner) {
		this.owner = owner;
	}

	public final void focusGained(FocusEvent e) {
		this.owner.maxEntriesField.selectAll();
	}
}

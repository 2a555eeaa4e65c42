/*
 * On focus gain, selects all text in the loader's max-group-size field, so typing replaces the old
 * value.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class GroupSizeSelectAllOnFocusListener extends FocusAdapter {
	private FileLoader owner = null;

	GroupSizeSelectAllOnFocusListener(FileLoader owner) {
		this.owner = owner;
	}

	public final void focusGained(FocusEvent e) {
		this.owner.maxGroupSizeField.selectAll();
	}
}

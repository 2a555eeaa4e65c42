package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole value on focus, so typing replaces the number instead of inserting into it.
 */
final class SelectAllOnFocus3 extends FocusAdapter {

	private NumericTextField editor;

	SelectAllOnFocus3(FileLoader loader, NumericTextField editor){
		this.editor = editor;
	}

	@Override
	public final void focusGained(FocusEvent e){
		editor.selectAll();
	}
}

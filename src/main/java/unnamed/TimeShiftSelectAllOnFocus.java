/*
 * Focus listener that selects all text in its NumericTextField on each focus gain, so typing
 * replaces the value.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TimeShiftSelectAllOnFocus extends FocusAdapter {

	private NumericTextField editor;

	TimeShiftSelectAllOnFocus(FileLoader loader, NumericTextField editor){
		this.editor = editor;
	}

	@Override
	public final void focusGained(FocusEvent e){
		editor.selectAll();
	}
}

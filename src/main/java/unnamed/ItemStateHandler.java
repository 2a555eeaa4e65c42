/*
 * On each item state change, refreshes the owning alert editor's OK button state first, then
 * passes the event source to its toggle handler.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateHandler implements ItemListener {
	private AlertEditorDialog owner; 

	ItemStateHandler(AlertEditorDialog r) {
		owner = r;
	}

	@Override
    public final void itemStateChanged(ItemEvent ie) {
		AlertEditorDialog.updateOkButtonState(owner);
    	owner.onToggleChanged(ie.getSource());
    }
}

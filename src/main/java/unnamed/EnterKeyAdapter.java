/*
 * When Enter is pressed in the component this listener is attached to, it applies the owner's
 * filter panel filters; other keys are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyAdapter extends KeyAdapter {
	
	private SearchController owner = null;
	
	EnterKeyAdapter(SearchController owner) {
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent evt) {

		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			owner.filterPanel.applyFilters();
		}
	}
}

/*
 * Keeps the owner's color chooser in step with its level list: when the list selection changes,
 * the selected level entry's color becomes the chooser's selected color.
 */
package unnamed;

import com.tortaria.logmx.business.LevelColorEntry;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ColorSelectionHandler implements ListSelectionListener {
	private ExistingLevelsChooserPanel owner; 

	ColorSelectionHandler(ExistingLevelsChooserPanel r) {
		owner = r;
	}

	@Override
    public final void valueChanged(ListSelectionEvent e) {
		Object selected = owner.levelList.getSelectedValue();
		// A null selection, such as after the list is cleared, leaves the current color as it is.
		if (selected != null) {
			LevelColorEntry entry = (LevelColorEntry)selected;
			owner.getColorSelectionModel().setSelectedColor(entry.color);
		}
	}
}

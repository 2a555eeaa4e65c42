/*
 * Watches a file chooser's selected-files property and enables the owning panel's highlight option
 * only while more than one file is selected.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class SelectedFilesListener implements PropertyChangeListener {
	private boolean multiSelected;
	private FileChooserPanel owner;

	SelectedFilesListener(FileChooserPanel panel) {
		this.owner = panel;
		// Starting at true means the first single-file selection disables highlighting.
		this.multiSelected = true;
	}

	public final void propertyChange(PropertyChangeEvent event) {
		String propertyName;
		if ((propertyName = event.getPropertyName()).equals("SelectedFilesChangedProperty")) {
			boolean selected = this.owner.chooser.getSelectedFiles().length > 1;
			// The panel is touched only when the state flips between single and multiple
			// selection.
			if (this.multiSelected != selected) {
				this.multiSelected = selected;
				this.owner.setHighlightEnabled(this.multiSelected);
			}
		}

	}
}

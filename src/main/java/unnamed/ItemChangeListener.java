package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for any change in the selection of options in a {@link unnamed.ExportDialog}
 */
final class ItemChangeListener implements ItemListener {
   private ExportDialog notifier;
   
   ItemChangeListener(final ExportDialog notifier2) {
	  this.notifier = notifier2;
   }
   
   /**
	* Update the OK button of the dialog
	*/
   public final void itemStateChanged(final ItemEvent itemevent) {
	  // Fires on both selection and deselection, so the OK button is re-evaluated on every change.
	  this.notifier.updateOkButton();
   }
}

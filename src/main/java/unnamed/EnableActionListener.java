package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener part of an {@link OpenFileDialog}
 */
final class EnableActionListener implements ActionListener {
   private OpenFileDialog target;
   
   /**
    * Holds the dialog that is re-enabled on every action event.
    */
   EnableActionListener(final OpenFileDialog target2) {
	  this.target = target2;
   }

   /**
	* Enable the dialog by calling setEnabled(true) on it.
	*/
   public final void actionPerformed(final ActionEvent actionevent) {
	  // This only enables the dialog; nothing here disables it again.
	  this.target.setEnabled(true);
   }
}

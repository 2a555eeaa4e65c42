package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener part of an {@link OpenFileDialog}
 */
final class EnableActionListener implements ActionListener {
   private OpenFileDialog target;
   
   /**
    * Holds the dialog that the OK button closes.
    */
   EnableActionListener(final OpenFileDialog target2) {
	  this.target = target2;
   }

   /**
	* Closes the dialog as confirmed; true means OK, so the URLs are checked.
	*/
   public final void actionPerformed(final ActionEvent actionevent) {
	  this.target.closeDialog(true);
   }
}

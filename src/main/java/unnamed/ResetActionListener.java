package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener part of a {@link ProgramAlertEditorDialog}
 */
final class ResetActionListener implements ActionListener {
   private ProgramAlertEditorDialog target;
   
   /**
    * Holds the dialog whose directory field is browsed for.
    */
   ResetActionListener(final ProgramAlertEditorDialog target2) {
	  this.target = target2;
   }
   
   /**
	* Browses for the execution directory
	* @see ProgramAlertEditorDialog#browseDirectory
	*/
   public final void actionPerformed(final ActionEvent actionevent) {
	  this.target.browseDirectory();
   }
}

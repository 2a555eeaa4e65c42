package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener part of a {@link ProgramAlertEditorDialog}
 */
final class ResetActionListener implements ActionListener {
   private ProgramAlertEditorDialog target;
   
   /**
    * Holds the dialog that every action event resets.
    */
   ResetActionListener(final ProgramAlertEditorDialog target2) {
	  this.target = target2;
   }
   
   /**
	* Reset the dialog
	* @see ProgramAlertEditorDialog#reset
	*/
   public final void actionPerformed(final ActionEvent actionevent) {
	  // The reset is a static call on the dialog class that receives the target dialog.
	  ProgramAlertEditorDialog.reset(this.target);
   }
}
